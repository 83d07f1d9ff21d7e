<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>表配置</title>
    <script src="/common.js"></script>
    <script>
        var listUrl = '/tableConfig/list', editUrl = '/tableConfig/tableConfig?id=';
        var fields = ['tableName', 'entityName', 'description', 'isCheckbox', 'isPage', 'isTree'];
    </script>
</head>
<body onload="list(1)">
<p><a href="/dataSource/init">数据源配置</a> | <a href="/tableConfig/init">表配置</a></p>
<form id="query" onsubmit="list(1); return false;">
    表名：<input name="tableName">
    描述：<input name="description">
    <button>查询</button>
</form>
<form method="post" action="/generator/generateCodeConfig" onsubmit="this.ids.value = checkedIds()">
    <a href="/tableConfig/tableInit">新增</a>
    <button type="button" onclick="remove('/tableConfig/delete')">删除</button>
    <input type="hidden" name="ids">
    <button>生成代码</button>
    <span id="message"></span>
</form>
<table border="1">
    <thead>
    <tr><th></th><th>表名</th><th>实体名</th><th>描述</th><th>复选框</th><th>分页</th><th>树形</th><th></th></tr>
    </thead>
    <tbody id="rows"></tbody>
</table>
<p>
    <button type="button" onclick="list(page.pageNo - 1)">上一页</button>
    <span id="pageInfo"></span>
    <button type="button" onclick="list(page.pageNo + 1)">下一页</button>
</p>
</body>
</html>
