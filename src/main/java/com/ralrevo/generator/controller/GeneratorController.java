/*
 * Drives code generation in three steps. generateConfig reads column metadata for one or more
 * tables of a stored data source and saves a TableConfig for each table. generateCodeConfig fills
 * a form with default package settings for the chosen configs. generateCode loads those configs
 * and runs CodeGenerateUtil once per table. doExpandFileTree feeds a lazily expanded file-system
 * tree, listing either the roots or one directory's entries as id/name/isParent maps. The
 * generation handlers log failures and turn them into a JsonModel failure message.
 */
package com.ralrevo.generator.controller;

import com.ralrevo.generator.entity.ColumnConfig;
import com.ralrevo.generator.entity.DataSource;
import com.ralrevo.generator.entity.GenerateCodeConfig;
import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.model.JsonModel;
import com.ralrevo.generator.service.DataSourceService;
import com.ralrevo.generator.service.TableConfigService;
import com.ralrevo.generator.util.CodeGenerateUtil;
import com.ralrevo.generator.util.FieldUtil;
import com.ralrevo.generator.util.ReadTableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/generator/")
public class GeneratorController {
    private static Logger logger = LoggerFactory.getLogger(GeneratorController.class);
    @Autowired
    private DataSourceService dataSourceService;
    @Autowired
    private TableConfigService tableConfigService;

    /**
     * 生成表配置
     *
     * @return
     */
    @RequestMapping("generateConfig")
    @ResponseBody
    public JsonModel generateConfig(TableConfig tableConfig) {
        JsonModel json = new JsonModel();
        try {
            // The data source is loaded once and reused for every column read below.
            DataSource dataSource = dataSourceService.getById(tableConfig.getDataSourceId());
            // When tableNames has entries, each name is handled in turn; otherwise the single
            // tableName field is used. A null tableNames list throws here, and the catch block
            // reports the generic failure.
            if (tableConfig.getTableNames().size() > 0) {
                for (String tableName : tableConfig.getTableNames()) {
                    // The same bound TableConfig is overwritten on each pass and handed to add, so
                    // every field that differs between tables must be set inside this loop. The
                    // description is copied from the entity name derived from the table name.
                    tableConfig.setTableName(tableName);
                    tableConfig.setEntityName(FieldUtil.formatFieldCapital(tableName));
                    tableConfig.setDescription(tableConfig.getEntityName());
                    tableConfig.setIsCheckbox("Y");
                    tableConfig.setIsPage("Y");
                    tableConfig.setIsTree("N");
                    List<ColumnConfig> columns = new ReadTableUtil().readTableColumn(dataSource, tableName);
                    tableConfig.setColumnConfigs(columns);
                    // Each add result overwrites the message, so the client sees only the last
                    // table's result. A failure part-way stops the loop, and this method does not
                    // undo the add calls that already ran.
                    json.setMessage(tableConfigService.add(tableConfig));
                }
            } else {
                // On the single-table path the submitted description is kept and isCheckbox is set
                // to N, whereas the loop sets it to Y.
                tableConfig.setEntityName(FieldUtil.formatFieldCapital(tableConfig.getTableName()));
                tableConfig.setIsCheckbox("N");
                tableConfig.setIsPage("Y");
                tableConfig.setIsTree("N");
                List<ColumnConfig> columns = new ReadTableUtil().readTableColumn(dataSource, tableConfig.getTableName());
                tableConfig.setColumnConfigs(columns);
                json.setMessage(tableConfigService.add(tableConfig));
            }
        } catch (Exception e) {
            json.setSuccess(false);
            json.setMessage("表配置生成失败");
            logger.error(e.getMessage(), e);
        }
        return json;
    }

    /**
     * 生成代码配置
     *
     * @param ids
     * @param request
     * @return
     */
    @RequestMapping(value = "generateCodeConfig", method = RequestMethod.POST)
    public String generateCodeConfig(String ids, HttpServletRequest request) {
        try {
            // These defaults pre-fill the code-generation form. ids is stored unchanged so the
            // later generateCode post can send it back.
            GenerateCodeConfig generateCodeConfig = new GenerateCodeConfig();
            generateCodeConfig.setTableConfigIds(ids);
            generateCodeConfig.setCodeType("java");
            generateCodeConfig.setBizBasePackage("com.ralrevo.biz.demo");
            generateCodeConfig.setControlBasePackage("com.ralrevo.web.demo");
            generateCodeConfig.setSqlBasePackage("sql/demo");
            generateCodeConfig.setPageBasePackage("demo");
            generateCodeConfig.setJsBasePackage("js/demo");
            generateCodeConfig.setPackageStyle("service");
            generateCodeConfig.setPageModel("default");
            request.setAttribute("generateCodeConfig", generateCodeConfig);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return "tableConfig/generateCodeConfig";
    }

    /**
     * 生成代码
     *
     * @param generateCodeConfig
     * @return
     */
    @RequestMapping(value = "generateCode", method = RequestMethod.POST)
    @ResponseBody
    public JsonModel generateCode(GenerateCodeConfig generateCodeConfig) {
        JsonModel json = new JsonModel();
        try {
            List<TableConfig> tableConfigList = tableConfigService.getByIds(generateCodeConfig.getTableConfigIds());
            if (tableConfigList != null && tableConfigList.size() > 0) {
                for (TableConfig tableConfig : tableConfigList) {
                    // One GenerateCodeConfig is reused for every table. Its tableConfig and
                    // entityPackage are replaced before each new CodeGenerateUtil is built from
                    // it, so the form's package settings apply to all tables. entityPackage is the
                    // entity name passed through FieldUtil.getInitialSmall.
                    generateCodeConfig.setTableConfig(tableConfig);
                    generateCodeConfig.setEntityPackage(FieldUtil.getInitialSmall(tableConfig.getEntityName()));
                    // 生成代码
                    new CodeGenerateUtil(generateCodeConfig).invoke();
                }
            }
            // The success message is set even when no table config matched the ids and nothing was
            // generated.
            json.setMessage("代码生成成功");
        } catch (Exception e) {
            json.setSuccess(false);
            json.setMessage("代码生成失败");
            logger.error(e.getMessage(), e);
        }
        return json;
    }

    /**
     * 获取文件夹树数据
     *
     * @return
     */
    @RequestMapping(value = "doExpandFileTree", method = RequestMethod.POST)
    @ResponseBody
    public List<Map<String, Object>> doExpandFileTree(String parentNode) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> node = null;
        try {
            // An empty parentNode asks for the top level, so each filesystem root becomes a node.
            // Roots are named by their path because File.getName returns an empty string for a
            // root.
            if (FieldUtil.isEmpty(parentNode)) {
                File[] roots = File.listRoots();
                for (File r : roots) {
                    node = new HashMap<String, Object>();
                    node.put("id", r.getAbsolutePath());
                    node.put("name", r.getPath());
                    node.put("isParent", hasDirs(r));
                    list.add(node);
                }
            } else {
                File parent = new File(parentNode);
                // listFiles returns null when the path is not a directory or cannot be read. In
                // that case the result is an empty list, not an error.
                File chs[] = parent.listFiles();
                if (chs != null) {
                    for (File r : chs) {
                        node = new HashMap<String, Object>();
                        // A directory can be expanded when it lists any entry, while a file is
                        // always a leaf. The absolute path serves as the id, which the tree sends
                        // back as parentNode to expand that node.
                        if (r.isDirectory()) {
                            node.put("id", r.getAbsolutePath());
                            node.put("name", r.getName());
                            node.put("isParent", hasDirs(r));
                        } else {
                            node.put("id", r.getAbsolutePath());
                            node.put("name", r.getName());
                            node.put("isParent", false);
                        }
                        list.add(node);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown as an unchecked exception with a fixed message, so the
            // caller gets an error response instead of a partial list.
            throw new RuntimeException("该文件夹不可选择");
        }
    }

    /**
     * Returns true when the directory lists at least one entry of any kind, file or folder. A null
     * listing (not a directory, or unreadable) throws inside the try and yields false.
     */
    private boolean hasDirs(File dir) {
        try {
            if (dir.listFiles().length != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }
}
