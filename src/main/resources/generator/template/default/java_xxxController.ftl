package ${controlBasePackage}.controller${entityPackage};

import ${bizBasePackage}.entity${entityPackage}.${entityName};
import ${bizBasePackage}.service${entityPackage}.${entityName}Service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * ${description!}Controller
 *
 * @author ${author!}
 * @date ${createDate}
 */
@Controller
@RequestMapping("/${entityName?uncap_first}/")
public class ${entityName}Controller {

    @Autowired
    private ${entityName}Service ${entityName?uncap_first}Service;

    @RequestMapping(value = "init", method = RequestMethod.GET)
    public String init() {
        return "${pageBasePackage}/${entityName?uncap_first}/${entityName?uncap_first}List";
    }

    @RequestMapping(value = "list", method = RequestMethod.POST)
    @ResponseBody
    public List<${entityName}> list(${entityName} ${entityName?uncap_first}) {
        return ${entityName?uncap_first}Service.getList(${entityName?uncap_first});
    }

    @RequestMapping(value = "save", method = RequestMethod.POST)
    @ResponseBody
    public String save(${entityName} ${entityName?uncap_first}) {
        ${entityName?uncap_first}Service.save(${entityName?uncap_first});
        return "保存成功";
    }

    @RequestMapping(value = "delete", method = RequestMethod.POST)
    @ResponseBody
    public String delete(${pkType} ${pkField}) {
        ${entityName?uncap_first}Service.delete(${pkField});
        return "删除成功";
    }
}
