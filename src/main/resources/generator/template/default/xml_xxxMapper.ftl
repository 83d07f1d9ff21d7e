<#assign p = "#{">
<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE mapper PUBLIC "-//mybatis.org//DTD Mapper 3.0//EN" "http://mybatis.org/dtd/mybatis-3-mapper.dtd">
<!-- ${description!}，作者：${author!}，日期：${createDate} -->
<mapper namespace="${bizBasePackage}.mapper${entityPackage}.${entityName}Mapper">

    <sql id="columns"><#list columns as c>${c.columnName} as ${c.fieldName}<#sep>, </#list></sql>

    <select id="getList" resultType="${bizBasePackage}.entity${entityPackage}.${entityName}">
        select <include refid="columns"/> from ${tableName}
        <where>
<#list columns?filter(c -> c.isQuery == "Y") as c>
            <if test="${c.fieldName} != null<#if c.fieldType == "String"> and ${c.fieldName} != ''</#if>">and ${c.columnName} <#if c.queryMode == "like">like concat('%', ${p}${c.fieldName}}, '%')<#else>= ${p}${c.fieldName}}</#if></if>
</#list>
        </where>
    </select>

    <select id="getById" resultType="${bizBasePackage}.entity${entityPackage}.${entityName}">
        select <include refid="columns"/> from ${tableName} where ${pkColumn} = ${p}${pkField}}
    </select>

    <insert id="add">
        insert into ${tableName}(<#list columns as c>${c.columnName}<#sep>, </#list>)
        values(<#list columns as c>${p}${c.fieldName}}<#sep>, </#list>)
    </insert>

    <update id="update">
        update ${tableName} set <#list columns?filter(c -> c.isKey != "Y") as c>${c.columnName} = ${p}${c.fieldName}}<#sep>, </#list>
        where ${pkColumn} = ${p}${pkField}}
    </update>

    <delete id="delete">
        delete from ${tableName} where ${pkColumn} = ${p}${pkField}}
    </delete>
</mapper>
