<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>生成表配置</title>
    <script src="/common.js"></script>
    <script>
        function loadTables(form) {
            post('/tableConfig/getTableList', {dataSourceId: form.dataSourceId.value}).then(show).then(function (json) {
                var tables = document.getElementById('tables');
                tables.innerHTML = '';
                (json.data || []).forEach(function (name) {
                    var label = document.createElement('label');
                    var box = document.createElement('input');
                    box.type = 'checkbox';
                    box.name = 'tableNames';
                    box.value = name;
                    label.appendChild(box);
                    label.appendChild(document.createTextNode(name + ' '));
                    tables.appendChild(label);
                });
            });
        }
    </script>
</head>
<body>
<form onsubmit="post('/generator/generateConfig', new FormData(this)).then(show); return false;">
    <p>数据源：
        <select name="dataSourceId">
            <#list dataSourceList![] as dataSource>
            <option value="${dataSource.id}">${dataSource.description!} (${dataSource.dbName!})</option>
            </#list>
        </select>
        <button type="button" onclick="loadTables(this.form)">读取表</button>
    </p>
    <p id="tables"></p>
    <button>生成表配置</button>
    <a href="/tableConfig/init">返回</a>
    <span id="message"></span>
</form>
</body>
</html>
