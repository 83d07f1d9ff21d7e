<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>数据源编辑</title>
    <script src="/common.js"></script>
</head>
<body>
<form onsubmit="post('/dataSource/save', new FormData(this)).then(show); return false;">
    <input type="hidden" name="id" value="${(dataSource.id)!}">
    <p>描述：<input name="description" value="${(dataSource.description)!}"></p>
    <p>数据库类型：<select name="dbType"><option value="mysql">mysql</option></select></p>
    <p>数据库名称：<input name="dbName" value="${(dataSource.dbName)!}"></p>
    <p>服务器：<input name="server" value="${(dataSource.server)!}"></p>
    <p>端口：<input name="port" value="${(dataSource.port)!}"></p>
    <p>用户名：<input name="username" value="${(dataSource.username)!}"></p>
    <p>密码：<input type="password" name="password" value="${(dataSource.password)!}"></p>
    <button>保存</button>
    <a href="/dataSource/init">返回</a>
    <span id="message"></span>
</form>
</body>
</html>
