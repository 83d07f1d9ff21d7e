package ${bizBasePackage}.entity${entityPackage};

import java.io.Serializable;
<#if columns?filter(c -> c.fieldType == "BigDecimal")?has_content>
import java.math.BigDecimal;
</#if>
<#if columns?filter(c -> c.fieldType == "Date")?has_content>
import java.util.Date;
</#if>

/**
 * ${description!}实体
 *
 * @author ${author!}
 * @date ${createDate}
 */
public class ${entityName} implements Serializable {

    private static final long serialVersionUID = 1L;

<#list columns as c>
<#if c.description?has_content>
    /** ${c.description} */
</#if>
    private ${c.fieldType} ${c.fieldName};

</#list>
<#list columns as c>
    public ${c.fieldType} get${c.fieldName?cap_first}() {
        return ${c.fieldName};
    }

    public void set${c.fieldName?cap_first}(${c.fieldType} ${c.fieldName}) {
        this.${c.fieldName} = ${c.fieldName};
    }

</#list>
}
