package ${bizBasePackage}.service${entityPackage};

import ${bizBasePackage}.entity${entityPackage}.${entityName};

import java.util.List;

/**
 * ${description!}Service
 *
 * @author ${author!}
 * @date ${createDate}
 */
public interface ${entityName}Service {

    List<${entityName}> getList(${entityName} ${entityName?uncap_first});

    ${entityName} getById(${pkType} ${pkField});

    void save(${entityName} ${entityName?uncap_first});

    void delete(${pkType} ${pkField});
}
