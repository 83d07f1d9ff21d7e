/*
 * Serves the data-source management pages and their AJAX calls. init and dataSource return view
 * names for the list and edit pages, while list, save and delete return objects rendered as the
 * response body. Every handler delegates to DataSourceService, and all but init and list catch
 * each exception, log it, and then either report failure in a JsonModel or still return the page.
 */
package com.ralrevo.generator.controller;

import com.ralrevo.generator.entity.DataSource;
import com.ralrevo.generator.model.JsonModel;
import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.service.DataSourceService;
import com.ralrevo.generator.util.FieldUtil;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dataSource/")
public class DataSourceController {
    private static Logger logger = LoggerFactory.getLogger(DataSourceController.class);
    @Autowired
    private DataSourceService dataSourceService;

    /**
     * 初始化数据源
     *
     * @return
     */
    @RequestMapping(value = "init", method = RequestMethod.GET)
    public String init() {
        return "dataSource/dataSourceList";
    }


    /**
     * 分页获取数据源列表
     *
     * @param dataSource
     * @param page
     * @return
     */
    @RequestMapping(value = "list", method = RequestMethod.POST)
    @ResponseBody
    public PageModel list(DataSource dataSource, PageModel page) {
        // Both arguments are bound from request parameters, so the posted form supplies the filter
        // fields and the paging values. The service result is returned as-is, with no exception
        // handling here.
        return dataSourceService.getByPage(dataSource, page);
    }

    /**
     * 编辑数据源
     *
     * @param request
     * @param id
     * @return
     */
    @RequestMapping(value = "dataSource", method = RequestMethod.GET)
    public String dataSource(String id, HttpServletRequest request) {
        try {
            // Without an id the edit page opens empty and acts as the add form. A lookup failure
            // is logged and the page still renders, with no record attached.
            if (FieldUtil.isNotEmpty(id)) {
                DataSource dataSource = dataSourceService.getById(id);
                request.setAttribute("dataSource", dataSource);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return "dataSource/dataSourceEdit";
    }

    /**
     * 保存或修改数据源
     *
     * @param dataSource
     * @return
     */
    @RequestMapping(value = "save", method = RequestMethod.POST)
    @ResponseBody
    public JsonModel save(DataSource dataSource) {
        JsonModel json = new JsonModel();
        try {
            // A non-empty id routes to update and an empty id routes to add. The text the service
            // returns becomes the response message.
            if (FieldUtil.isNotEmpty(dataSource.getId())) {
                json.setMessage(dataSourceService.update(dataSource));
            } else {
                json.setMessage(dataSourceService.add(dataSource));
            }
        } catch (Exception e) {
            // Any service exception replaces the message with a fixed failure text, so the client
            // never sees the exception detail.
            json.setSuccess(false);
            json.setMessage("操作失败");
            logger.error(e.getMessage(), e);
        }
        return json;
    }

    /**
     * 删除数据源
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "delete", method = RequestMethod.POST)
    @ResponseBody
    public JsonModel delete(String ids) {
        JsonModel json = new JsonModel();
        try {
            // ids goes to the service as one string. When it is empty nothing is deleted, and the
            // JsonModel returns with no message set and its success flag untouched.
            if (FieldUtil.isNotEmpty(ids)) {
                json.setMessage(dataSourceService.delete(ids));
            }
        } catch (Exception e) {
            json.setSuccess(false);
            json.setMessage("操作失败");
            logger.error(e.getMessage(), e);
        }
        return json;
    }
}
