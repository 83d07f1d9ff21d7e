// ${description!}列表，作者：${author!}，日期：${createDate}
var fields = [<#list columns?filter(c -> c.isShowList == "Y") as c>"${c.fieldName}"<#sep>, </#list>];

function post(url, body) {
    return fetch(url, {method: "POST", body: body}).then(function (response) {
        return response.headers.get("Content-Type").indexOf("json") >= 0 ? response.json() : response.text();
    });
}

function list() {
    post("/${entityName?uncap_first}/list", new URLSearchParams(new FormData(document.getElementById("query")))).then(function (rows) {
        var body = document.getElementById("rows");
        body.innerHTML = "";
        rows.forEach(function (row) {
            var tr = body.insertRow();
            var box = document.createElement("input");
            box.type = "checkbox";
            box.value = row.${pkField};
            tr.insertCell().appendChild(box);
            fields.forEach(function (field) {
                tr.insertCell().textContent = row[field] == null ? "" : row[field];
            });
        });
    });
}

function remove() {
    var boxes = document.querySelectorAll("#rows input:checked");
    Promise.all(Array.prototype.map.call(boxes, function (box) {
        return post("/${entityName?uncap_first}/delete", new URLSearchParams({${pkField}: box.value}));
    })).then(function (messages) {
        document.getElementById("message").textContent = messages.join(" ");
        list();
    });
}
