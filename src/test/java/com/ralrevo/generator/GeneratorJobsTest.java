/*
 * Exercises the running application end to end through MockMvc against its real metadata database.
 * It creates two scratch tables named with a per-run tag and registers data sources that point
 * back at the same database. It then drives the data source, table config, code generation and
 * folder tree endpoints, and most assertions compare the message text of the JSON response. Every
 * data source description and table name starts with the tag, so runs do not collide. The AfterAll
 * method drops both tables and deletes every data source whose description starts with the tag.
 * The PER_CLASS lifecycle lets the setup and teardown methods be instance methods that can see tag
 * and jdbcTemplate.
 */
package com.ralrevo.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralrevo.generator.entity.ColumnConfig;
import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.service.TableConfigService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 通过启动后的程序测试每个功能，使用README中的MariaDB元数据数据库
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class GeneratorJobsTest {

    /** 本次运行的标记，数据和表名都带上它，互不影响 */
    private final String tag = "t" + System.currentTimeMillis();

    /**
     * MockMvc sends requests to the controllers without starting a server.
     */
    @Autowired
    private MockMvc mockMvc;

    /**
     * jdbcTemplate runs directly on the application's own database, for DDL, cleanup and checking
     * rows behind the endpoints.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * The service is used directly to confirm what an update actually stored.
     */
    @Autowired
    private TableConfigService tableConfigService;

    /**
     * These are the application's own database credentials, reused so that the registered data
     * sources reach the same server.
     */
    @Value("${spring.datasource.username}")
    private String username;

    @Value("${spring.datasource.password}")
    private String password;

    @BeforeAll
    void createTables() {
        // The order table covers a commented bigint key, a not-null varchar, a decimal and a
        // datetime, so both the type mapping and the key detection can be checked. The item table
        // adds a varchar key.
        jdbcTemplate.execute("create table " + tag + "_order (order_id bigint primary key comment '订单id', "
                + "order_name varchar(50) not null comment '名称', amount decimal(10,2), created_at datetime)");
        jdbcTemplate.execute("create table " + tag + "_item (id varchar(32) primary key, qty int)");
    }

    @AfterAll
    void dropTables() {
        // MySQL and MariaDB allow dropping both tables in a single statement.
        jdbcTemplate.execute("drop table " + tag + "_order, " + tag + "_item");
        // The prefix match removes every data source this run saved, including ones a test left
        // behind.
        jdbcTemplate.update("delete from cg_data_source where description like ?", tag + "%");
    }

    /**
     * params alternate between name and value: post(url, "a", "1", "b", "2") sends a=1 and b=2. An
     * odd count throws ArrayIndexOutOfBoundsException.
     */
    private JsonNode post(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(url);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // The body is decoded as UTF-8 so the Chinese message texts compare correctly.
        String body = mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return new ObjectMapper().readTree(body);
    }

    private String addDataSource(String description, String dbType, String password) throws Exception {
        // select database() gives the current database name, so the data source points back at the
        // test's own schema on localhost:3306.
        String dbName = jdbcTemplate.queryForObject("select database()", String.class);
        assertEquals("保存成功", post("/dataSource/save", "description", description, "dbType", dbType, "dbName", dbName,
                "server", "localhost", "port", "3306", "username", username, "password", password).get("message").asText());
        // The id is taken from the first row of a list filtered by the description, which is
        // unique because it contains the tag.
        return post("/dataSource/list", "description", description).at("/rows/0/id").asText();
    }

    private JsonNode tableConfigs() throws Exception {
        // This relies on tableName filtering as a partial match: the tag alone finds the configs
        // for both scratch tables.
        return post("/tableConfig/list", "tableName", tag).get("rows");
    }

    /**
     * Generates configs for both scratch tables in one call from a comma-separated tableNames
     * value, and returns the data source id.
     */
    private String generateTwoConfigs() throws Exception {
        String dataSourceId = addDataSource(tag + "表", "mysql", password);
        assertEquals("表配置已生成", post("/generator/generateConfig", "dataSourceId", dataSourceId,
                "tableNames", tag + "_order," + tag + "_item").get("message").asText());
        return dataSourceId;
    }

    @Test
    void pagesOpen() throws Exception {
        // Each of the four GET pages must render with status 200.
        for (String page : new String[]{"/dataSource/init", "/dataSource/dataSource", "/tableConfig/init", "/tableConfig/tableInit"}) {
            assertEquals(200, mockMvc.perform(MockMvcRequestBuilders.get(page)).andReturn().getResponse().getStatus());
        }
        // The page must place the posted ids, unchanged, into an input named tableConfigIds.
        String codePage = mockMvc.perform(MockMvcRequestBuilders.post("/generator/generateCodeConfig").param("ids", "a,b"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertTrue(codePage.contains("name=\"tableConfigIds\" value=\"a,b\""));
    }

    @Test
    void dataSourceJobs() throws Exception {
        String first = addDataSource(tag + "甲", "mysql", password);
        String second = addDataSource(tag + "乙", "mysql", password);
        // There are two matching sources, so with pageSize 1, page 2 holds one row while total
        // stays 2; total counts every match, not just the page.
        JsonNode page = post("/dataSource/list", "description", tag, "pageNo", "2", "pageSize", "1");
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        // Filters combine: adding a dbName that matches nothing gives a total of 0.
        assertEquals(0, post("/dataSource/list", "description", tag, "dbName", "nothing").get("total").asInt());

        // Saving with an existing id updates that row in place; the renamed source keeps its id.
        assertEquals("保存成功", post("/dataSource/save", "id", first, "description", tag + "丙", "dbType", "mysql").get("message").asText());
        assertEquals(first, post("/dataSource/list", "description", tag + "丙").at("/rows/0/id").asText());
        // An unknown id on save is reported as missing instead of being inserted.
        assertEquals("数据不存在", post("/dataSource/save", "id", "missing", "description", tag).get("message").asText());

        assertEquals("删除成功", post("/dataSource/delete", "ids", first).get("message").asText());
        String third = addDataSource(tag + "丁", "mysql", password);
        // A delete list containing any unknown id fails as a whole: second survives, which is why
        // the next delete, of second and third, succeeds.
        assertEquals("数据不存在", post("/dataSource/delete", "ids", second + ",missing").get("message").asText());
        assertEquals("删除成功", post("/dataSource/delete", "ids", second + "," + third).get("message").asText());
        assertEquals(0, post("/dataSource/list", "description", tag).get("total").asInt());
        // Deleting an id that is already gone reports it as missing.
        assertEquals("数据不存在", post("/dataSource/delete", "ids", first).get("message").asText());
    }

    @Test
    void readTablesAndConnectionErrors() throws Exception {
        JsonNode tables = post("/tableConfig/getTableList", "dataSourceId", addDataSource(tag + "读表", "mysql", password));
        // The quoted name is checked inside the data array, so a longer table name with the same
        // prefix would not count.
        assertTrue(tables.get("data").toString().contains("\"" + tag + "_order\""));

        // A wrong password gives different failure messages for listing tables and for generating
        // configs.
        String wrong = addDataSource(tag + "错误密码", "mysql", "wrong");
        assertEquals("连接数据库异常，请检查连接信息是否正确", post("/tableConfig/getTableList", "dataSourceId", wrong).get("message").asText());
        assertEquals("表配置生成失败", post("/generator/generateConfig", "dataSourceId", wrong, "tableNames", tag + "_order").get("message").asText());
        // A dbType other than mysql must fail; only the success flag is checked, not the message.
        String oracle = addDataSource(tag + "其他类型", "oracle", password);
        assertFalse(post("/tableConfig/getTableList", "dataSourceId", oracle).get("success").asBoolean());
    }

    @Test
    void generateListEditDeleteTableConfigs() throws Exception {
        String dataSourceId = generateTwoConfigs();
        // A single tableName with a description adds a third config, which the description filter
        // then finds on its own.
        assertEquals("表配置已生成", post("/generator/generateConfig", "dataSourceId", dataSourceId,
                "tableName", tag + "_item", "description", "单表").get("message").asText());
        assertEquals(3, tableConfigs().size());
        JsonNode single = post("/tableConfig/list", "tableName", tag, "description", "单表").get("rows");
        assertEquals(1, single.size());
        assertEquals("N", single.at("/0/isCheckbox").asText());

        String id = post("/tableConfig/list", "tableName", tag + "_order").at("/rows/0/id").asText();
        // The edit page's model is read from the tableConfig request attribute, giving the entity
        // together with its column list.
        TableConfig config = (TableConfig) mockMvc.perform(MockMvcRequestBuilders.get("/tableConfig/tableConfig").param("id", id))
                .andReturn().getRequest().getAttribute("tableConfig");
        List<ColumnConfig> columns = config.getColumnConfigs();
        // Columns come back in table definition order.
        assertEquals("order_id,order_name,amount,created_at", String.join(",", columns.stream().map(ColumnConfig::getColumnName).toList()));
        // order_id checks key detection, copying of the column comment and the bigint to Long
        // mapping.
        assertEquals("orderId Long Y 订单id", columns.get(0).getFieldName() + " " + columns.get(0).getFieldType() + " " + columns.get(0).getIsKey() + " " + columns.get(0).getDescription());
        // The not-null varchar maps to String and is not a key.
        assertEquals("orderName String N", columns.get(1).getFieldName() + " " + columns.get(1).getFieldType() + " " + columns.get(1).getIsKey());
        // decimal maps to BigDecimal and datetime maps to Date.
        assertEquals("BigDecimal Date", columns.get(2).getFieldType() + " " + columns.get(3).getFieldType());

        // The update posts indexed columnConfigs[i] fields that bind into the column list; each
        // column sends only its name, orderNo and isQuery, with isQuery Y only for order_name.
        MockHttpServletRequestBuilder update = MockMvcRequestBuilders.post("/tableConfig/update").param("id", id)
                .param("tableName", config.getTableName()).param("entityName", config.getEntityName()).param("description", "订单");
        for (int i = 0; i < columns.size(); i++) {
            update.param("columnConfigs[" + i + "].columnName", columns.get(i).getColumnName())
                    .param("columnConfigs[" + i + "].orderNo", String.valueOf(i + 1))
                    .param("columnConfigs[" + i + "].isQuery", i == 1 ? "Y" : "N");
        }
        // Success is checked by a substring search on the raw body.
        assertTrue(mockMvc.perform(update).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8).contains("修改成功"));
        config = (TableConfig) mockMvc.perform(MockMvcRequestBuilders.get("/tableConfig/tableConfig").param("id", id))
                .andReturn().getRequest().getAttribute("tableConfig");
        assertEquals("订单", config.getDescription());
        // The second column, order_name, now has isQuery Y, which shows that the column settings
        // were saved along with the table.
        assertEquals("Y", config.getColumnConfigs().get(1).getIsQuery());
        // An unknown id on update reports missing, and the service returns null for it.
        assertEquals("数据不存在", post("/tableConfig/update", "id", "missing").get("message").asText());
        assertNull(tableConfigService.getById("missing"));
        // A 501-character column description makes the whole update fail; the next check shows the
        // table description is still 订单, so the new description was not kept.
        assertFalse(post("/tableConfig/update", "id", id, "description", "未保存", "columnConfigs[0].description", "长".repeat(501)).get("success").asBoolean());
        assertEquals("订单", tableConfigService.getById(id).getDescription());

        JsonNode rows = tableConfigs();
        assertEquals("删除成功", post("/tableConfig/delete", "ids", rows.at("/0/id").asText()).get("message").asText());
        String rest = rows.at("/1/id").asText() + "," + rows.at("/2/id").asText();
        // Several ids can be deleted in one request.
        assertEquals("删除成功", post("/tableConfig/delete", "ids", rest).get("message").asText());
        assertEquals(0, tableConfigs().size());
        // No column config rows remain for any of the three table ids, so deleting a table config
        // also removes its columns.
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from cg_column_config where table_id in (?,?,?)", Integer.class,
                rows.at("/0/id").asText(), rows.at("/1/id").asText(), rows.at("/2/id").asText()));
    }

    @Test
    void generateCode(@TempDir Path projectPath) throws Exception {
        generateTwoConfigs();
        JsonNode rows = tableConfigs();
        String ids = rows.at("/0/id").asText() + "," + rows.at("/1/id").asText();
        // Each packageStyle writes into its own subfolder, and for the two tables each layout must
        // produce exactly 16 regular files.
        for (String packageStyle : new String[]{"service", "project"}) {
            Path root = projectPath.resolve(packageStyle);
            assertEquals("代码生成成功", post("/generator/generateCode", "tableConfigIds", ids, "projectPath", root.toString(),
                    "bizBasePackage", "com.ralrevo.biz.demo", "controlBasePackage", "com.ralrevo.web.demo", "sqlBasePackage", "sql/demo",
                    "pageBasePackage", "demo", "jsBasePackage", "js/demo", "packageStyle", packageStyle, "pageModel", "default").get("message").asText());
            try (var files = Files.walk(root)) {
                assertEquals(16, files.filter(Files::isRegularFile).count());
            }
        }
        // The expected names come from the tag: for tag t123, table t123_order gives entity
        // T123Order and lower form t123Order, matching FieldUtil's underscore-to-camel rule.
        String entityName = "T" + tag.substring(1) + "Order";
        String small = tag + "Order";
        // The service style puts the mapper under resources/sql/demo and the entity directly under
        // entity. The project style nests the entity in a package named after the lower form.
        assertTrue(Files.readString(projectPath.resolve("service/src/main/resources/sql/demo/" + small + "Mapper.xml")).contains("from " + tag + "_order"));
        Path entity = projectPath.resolve("project/src/main/java/com/ralrevo/biz/demo/entity/" + small + "/" + entityName + ".java");
        String source = Files.readString(entity);
        assertTrue(source.startsWith("package com.ralrevo.biz.demo.entity." + small + ";"));
        // The generated fields use the camelCase names and the mapped Java types.
        assertTrue(source.contains("private Long orderId;") && source.contains("private BigDecimal amount;") && source.contains("private Date createdAt;"));
        assertTrue(Files.exists(projectPath.resolve("service/src/main/java/com/ralrevo/biz/demo/entity/" + entityName + ".java")));
        assertTrue(Files.exists(projectPath.resolve("service/src/main/java/com/ralrevo/web/demo/controller/" + entityName + "Controller.java")));
        // The project-style entity must compile on its own, with the compiler returning 0;
        // getSystemJavaCompiler needs a JDK, not a bare runtime.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", projectPath.resolve("classes").toString(), entity.toString()));
        // The generated configs are removed; the data source is left for the AfterAll cleanup.
        post("/tableConfig/delete", "ids", ids);
    }

    @Test
    void folderTree(@TempDir Path dir) throws Exception {
        // With no parentNode, the tree starts at the root node whose id is /.
        assertTrue(post("/generator/doExpandFileTree").toString().contains("\"id\":\"/\""));
        Files.createDirectories(dir.resolve("full"));
        Files.createFile(dir.resolve("full/a.txt"));
        Files.createDirectories(dir.resolve("empty"));
        // Listing a folder returns both of its children. isParent is true only for the folder that
        // contains a file, and each id is the child's full path.
        JsonNode children = post("/generator/doExpandFileTree", "parentNode", dir.toString());
        assertEquals(2, children.size());
        for (JsonNode child : children) {
            assertEquals(child.get("name").asText().equals("full"), child.get("isParent").asBoolean());
            assertEquals(dir.resolve(child.get("name").asText()).toString(), child.get("id").asText());
        }
    }
}
