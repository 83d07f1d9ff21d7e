<#macro yn name value=""><select name="${name}"><option<#if value == "Y"> selected</#if>>Y</option><option<#if value != "Y"> selected</#if>>N</option></select></#macro>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>表配置编辑</title>
    <script src="/common.js"></script>
</head>
<body>
<#if tableConfig??>
<form onsubmit="post('/tableConfig/update', new FormData(this)).then(show); return false;">
    <input type="hidden" name="id" value="${tableConfig.id}">
    <p>
        表名：<input name="tableName" value="${tableConfig.tableName!}">
        实体名：<input name="entityName" value="${tableConfig.entityName!}">
        描述：<input name="description" value="${tableConfig.description!}">
        复选框：<@yn "isCheckbox" tableConfig.isCheckbox/>
        分页：<@yn "isPage" tableConfig.isPage/>
        树形：<@yn "isTree" tableConfig.isTree/>
    </p>
    <table border="1">
        <tr><th>字段名</th><th>字段类型</th><th>长度</th><th>主键</th><th>可为空</th><th>描述</th><th>属性名</th><th>属性类型</th>
            <th>显示类型</th><th>查询</th><th>查询方式</th><th>查询类型</th><th>列表显示</th><th>表单显示</th><th>表单校验</th><th>排序</th><th>排序号</th></tr>
        <#list tableConfig.columnConfigs as c>
        <#assign p = "columnConfigs[" + c?index + "].">
        <tr>
            <td><input name="${p}columnName" value="${c.columnName!}" readonly></td>
            <td><input name="${p}columnType" value="${c.columnType!}" readonly size="8"></td>
            <td><input name="${p}columnLength" value="${(c.columnLength?c)!}" readonly size="5"></td>
            <td><input name="${p}isKey" value="${c.isKey!}" readonly size="1"></td>
            <td><input name="${p}nullable" value="${c.nullable!}" readonly size="1"></td>
            <td><input name="${p}description" value="${c.description!}"></td>
            <td><input name="${p}fieldName" value="${c.fieldName!}"></td>
            <td><input name="${p}fieldType" value="${c.fieldType!}" size="8"></td>
            <td><input name="${p}showType" value="${c.showType!}" size="6"></td>
            <td><@yn p + "isQuery" c.isQuery/></td>
            <td><select name="${p}queryMode"><option<#if c.queryMode! != "like"> selected</#if>>=</option><option<#if c.queryMode! == "like"> selected</#if>>like</option></select></td>
            <td><input name="${p}queryType" value="${c.queryType!}" size="6"></td>
            <td><@yn p + "isShowList" c.isShowList/></td>
            <td><@yn p + "isShowForm" c.isShowForm/></td>
            <td><input name="${p}formValidType" value="${c.formValidType!}" size="6"></td>
            <td><@yn p + "sort" c.sort/></td>
            <td><input name="${p}orderNo" value="${(c.orderNo?c)!}" size="3"></td>
        </tr>
        </#list>
    </table>
    <button>保存</button>
    <a href="/tableConfig/init">返回</a>
    <span id="message"></span>
</form>
<#else>
<p>数据不存在</p>
</#if>
</body>
</html>
