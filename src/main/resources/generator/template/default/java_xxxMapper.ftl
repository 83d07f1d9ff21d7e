package ${bizBasePackage}.mapper${entityPackage};

import ${bizBasePackage}.entity${entityPackage}.${entityName};

import java.util.List;

/**
 * ${description!}Mapper
 *
 * @author ${author!}
 * @date ${createDate}
 */
public interface ${entityName}Mapper {

    List<${entityName}> getList(${entityName} ${entityName?uncap_first});

    ${entityName} getById(${pkType} ${pkField});

    int add(${entityName} ${entityName?uncap_first});

    int update(${entityName} ${entityName?uncap_first});

    int delete(${pkType} ${pkField});
}
