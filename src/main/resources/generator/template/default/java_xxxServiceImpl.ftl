package ${bizBasePackage}.service.impl${entityPackage};

import ${bizBasePackage}.entity${entityPackage}.${entityName};
import ${bizBasePackage}.mapper${entityPackage}.${entityName}Mapper;
import ${bizBasePackage}.service${entityPackage}.${entityName}Service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ${description!}Service实现类
 *
 * @author ${author!}
 * @date ${createDate}
 */
@Service
public class ${entityName}ServiceImpl implements ${entityName}Service {

    @Autowired
    private ${entityName}Mapper ${entityName?uncap_first}Mapper;

    @Override
    public List<${entityName}> getList(${entityName} ${entityName?uncap_first}) {
        return ${entityName?uncap_first}Mapper.getList(${entityName?uncap_first});
    }

    @Override
    public ${entityName} getById(${pkType} ${pkField}) {
        return ${entityName?uncap_first}Mapper.getById(${pkField});
    }

    @Override
    public void save(${entityName} ${entityName?uncap_first}) {
        if (${entityName?uncap_first}.get${pkField?cap_first}() != null && getById(${entityName?uncap_first}.get${pkField?cap_first}()) != null) {
            ${entityName?uncap_first}Mapper.update(${entityName?uncap_first});
        } else {
            ${entityName?uncap_first}Mapper.add(${entityName?uncap_first});
        }
    }

    @Override
    public void delete(${pkType} ${pkField}) {
        ${entityName?uncap_first}Mapper.delete(${pkField});
    }
}
