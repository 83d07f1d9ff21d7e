<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>生成代码</title>
    <script src="/common.js"></script>
    <script>
        function expand(parent, parentNode) {
            post('/generator/doExpandFileTree', parentNode ? {parentNode: parentNode} : {}).then(function (nodes) {
                var ul = document.createElement('ul');
                nodes.forEach(function (node) {
                    var li = document.createElement('li');
                    var a = document.createElement('a');
                    a.href = '#';
                    a.textContent = (node.isParent ? '+ ' : '') + node.name;
                    a.onclick = function () {
                        document.getElementById('projectPath').value = node.id;
                        if (node.isParent && !li.querySelector('ul')) {
                            expand(li, node.id);
                        }
                        return false;
                    };
                    li.appendChild(a);
                    ul.appendChild(li);
                });
                parent.appendChild(ul);
            });
        }
    </script>
</head>
<body>
<#assign config = generateCodeConfig>
<form onsubmit="post('/generator/generateCode', new FormData(this)).then(show); return false;">
    <input type="hidden" name="tableConfigIds" value="${config.tableConfigIds!}">
    <input type="hidden" name="codeType" value="${config.codeType!}">
    <input type="hidden" name="pageModel" value="${config.pageModel!}">
    <p>项目路径：<input id="projectPath" name="projectPath" size="60" value="${config.projectPath!}">
        <button type="button" onclick="var tree = document.getElementById('tree'); tree.innerHTML = ''; expand(tree)">选择目录</button></p>
    <div id="tree"></div>
    <p>业务代码包名：<input name="bizBasePackage" value="${config.bizBasePackage!}"></p>
    <p>控制层代码包名：<input name="controlBasePackage" value="${config.controlBasePackage!}"></p>
    <p>SQL配置文件目录：<input name="sqlBasePackage" value="${config.sqlBasePackage!}"></p>
    <p>页面文件目录：<input name="pageBasePackage" value="${config.pageBasePackage!}"></p>
    <p>js文件目录：<input name="jsBasePackage" value="${config.jsBasePackage!}"></p>
    <p>包名风格：<select name="packageStyle">
        <option value="service"<#if config.packageStyle! == "service"> selected</#if>>service</option>
        <option value="project"<#if config.packageStyle! == "project"> selected</#if>>project</option>
    </select></p>
    <p>作者：<input name="author" value="${config.author!}"></p>
    <button>生成代码</button>
    <a href="/tableConfig/init">返回</a>
    <span id="message"></span>
</form>
</body>
</html>
