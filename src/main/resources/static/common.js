// 页面公共方法：提交请求、显示提示信息、分页列表（listUrl、editUrl、fields由列表页面定义）
var page = {pageNo: 1, pageSize: 10, total: 0};

function post(url, data) {
    return fetch(url, {method: 'POST', body: new URLSearchParams(data)}).then(function (response) {
        return response.json();
    });
}

function show(json) {
    document.getElementById('message').textContent = json.message || '';
    return json;
}

function list(pageNo) {
    if (pageNo < 1 || (pageNo > 1 && (pageNo - 1) * page.pageSize >= page.total)) {
        return;
    }
    var data = new URLSearchParams(new FormData(document.getElementById('query')));
    data.set('pageNo', pageNo);
    post(listUrl, data).then(function (result) {
        page = result;
        var body = document.getElementById('rows');
        body.innerHTML = '';
        result.rows.forEach(function (row) {
            var tr = body.insertRow();
            var box = document.createElement('input');
            box.type = 'checkbox';
            box.value = row.id;
            tr.insertCell().appendChild(box);
            fields.forEach(function (field) {
                tr.insertCell().textContent = row[field] == null ? '' : row[field];
            });
            var edit = document.createElement('a');
            edit.href = editUrl + row.id;
            edit.textContent = '编辑';
            tr.insertCell().appendChild(edit);
        });
        document.getElementById('pageInfo').textContent = '第' + result.pageNo + '页，共' + result.total + '条';
    });
}

function checkedIds() {
    return Array.prototype.map.call(document.querySelectorAll('#rows input:checked'), function (box) {
        return box.value;
    }).join(',');
}

function remove(url) {
    post(url, {ids: checkedIds()}).then(show).then(function () {
        list(1);
    });
}
