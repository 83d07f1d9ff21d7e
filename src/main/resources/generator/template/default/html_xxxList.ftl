<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>${description!}</title>
    <script src="/${jsBasePackage}/${entityName?uncap_first}/${entityName?uncap_first}.js"></script>
</head>
<body onload="list()">
<form id="query">
<#list columns?filter(c -> c.isQuery == "Y") as c>
    ${c.description?has_content?then(c.description, c.fieldName)}：<input name="${c.fieldName}">
</#list>
    <button type="button" onclick="list()">查询</button>
</form>
<table border="1">
    <thead>
    <tr><th></th><#list columns?filter(c -> c.isShowList == "Y") as c><th>${c.description?has_content?then(c.description, c.fieldName)}</th></#list></tr>
    </thead>
    <tbody id="rows"></tbody>
</table>
<button type="button" onclick="remove()">删除</button>
<span id="message"></span>
</body>
</html>
