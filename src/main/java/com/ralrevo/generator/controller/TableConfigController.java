/*
 * Manages stored table configurations: pages for listing, adding and editing them, plus AJAX calls
 * to page, update and delete them. tableInit and getTableList support the add page. tableInit
 * supplies the stored data sources, and getTableList connects to the chosen source and returns its
 * table names. Apart from init and list, each handler catches exceptions, logs them, and still
 * returns a view or a JsonModel marked as failed.
 */
package com.ralrevo.generator.controller;

import com.ralrevo.generator.entity.DataSource;
import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.model.JsonModel;
import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.service.DataSourceService;
import com.ralrevo.generator.service.TableConfigService;
import com.ralrevo.generator.util.ReadTableUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/tableConfig/")
public class TableConfigController {
    private static Logger logger = LoggerFactory.getLogger(TableConfigController.class);
    @Autowired
    private DataSourceService dataSourceService;
    @Autowired
    private TableConfigService tableConfigService;

    /**
     * 初始化表配置
     *
     * @return
     */
    @RequestMapping(value = "init", method = RequestMethod.GET)
    public String init() {
        return "tableConfig/tableConfigList";
    }

    /**
     * 分页获取表配置列表
     *
     * @param tableConfig
     * @param page
     * @return
     */
    @RequestMapping(value = "list", method = RequestMethod.POST)
    @ResponseBody
    public PageModel list(TableConfig tableConfig, PageModel page) {
        // The filter and the paging values are both bound from request parameters. Exceptions are
        // not caught here, so they propagate to Spring.
        return tableConfigService.getByPage(tableConfig, page);
    }

    /**
     * 初始化生成表配置页面
     *
     * @return
     */
    @RequestMapping(value = "tableInit", method = RequestMethod.GET)
    public String tableInit(HttpServletRequest request) {
        try {
            // If the lookup fails, the error is logged and the add page renders without a
            // dataSourceList attribute.
            List<DataSource> dataSourceList = dataSourceService.getList();
            request.setAttribute("dataSourceList", dataSourceList);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return "tableConfig/tableConfigAdd";
    }

    /**
     * 动态获取表
     *
     * @param dataSourceId
     * @return
     */
    @RequestMapping(value = "getTableList", method = RequestMethod.POST)
    @ResponseBody
    public JsonModel getTableList(String dataSourceId) {
        JsonModel json = new JsonModel();
        try {
            DataSource dataSource = dataSourceService.getById(dataSourceId);
            // A new ReadTableUtil reads the table names live from the database on each request.
            // Any failure in the lookup or the read is reported with the connection-problem
            // message.
            List<String> tableList = new ReadTableUtil().readAllTableNames(dataSource);
            json.setData(tableList);
        } catch (Exception e) {
            json.setSuccess(false);
            json.setMessage("连接数据库异常，请检查连接信息是否正确");
            logger.error(e.getMessage(), e);
        }
        return json;
    }


    /**
     * 表配置
     *
     * @param request
     * @param id
     * @return
     */
    @RequestMapping(value = "tableConfig", method = RequestMethod.GET)
    public String tableConfig(String id, HttpServletRequest request) {
        try {
            // There is no empty-id check here, unlike the data-source edit page. The id goes
            // straight to the service, and any exception leaves the page without a tableConfig.
            TableConfig tableConfig = tableConfigService.getById(id);
            request.setAttribute("tableConfig", tableConfig);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return "tableConfig/tableConfigEdit";
    }

    /**
     * 修改表配置
     *
     * @param tableConfig
     * @return
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    @ResponseBody
    public JsonModel update(TableConfig tableConfig) {
        JsonModel json = new JsonModel();
        try {
            // This controller never adds configs; new ones are created through
            // GeneratorController.generateConfig, so only update is called here.
            json.setMessage(tableConfigService.update(tableConfig));
        } catch (Exception e) {
            json.setSuccess(false);
            json.setMessage("操作失败");
            logger.error(e.getMessage(), e);
        }
        return json;
    }

    /**
     * 删除表配置
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "delete", method = RequestMethod.POST)
    @ResponseBody
    public JsonModel delete(String ids) {
        JsonModel json = new JsonModel();
        try {
            // ids goes to the service unchecked even when it is empty, unlike the data-source
            // delete, which skips the call in that case.
            json.setMessage(tableConfigService.delete(ids));
        } catch (Exception e) {
            json.setSuccess(false);
            json.setMessage("操作失败");
            logger.error(e.getMessage(), e);
        }
        return json;
    }
}
