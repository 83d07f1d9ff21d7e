<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>数据源配置</title>
    <script src="/common.js"></script>
    <script>
        var listUrl = '/dataSource/list', editUrl = '/dataSource/dataSource?id=';
        var fields = ['description', 'dbType', 'dbName', 'server', 'port', 'username'];
    </script>
</head>
<body onload="list(1)">
<p><a href="/dataSource/init">数据源配置</a> | <a href="/tableConfig/init">表配置</a></p>
<form id="query" onsubmit="list(1); return false;">
    描述：<input name="description">
    数据库名称：<input name="dbName">
    <button>查询</button>
</form>
<p>
    <a href="/dataSource/dataSource">新增</a>
    <button type="button" onclick="remove('/dataSource/delete')">删除</button>
    <span id="message"></span>
</p>
<table border="1">
    <thead>
    <tr><th></th><th>描述</th><th>数据库类型</th><th>数据库名称</th><th>服务器</th><th>端口</th><th>用户名</th><th></th></tr>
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
