package com.ralrevo.generator.service;

import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.model.PageModel;

import java.util.List;

/**
 * 数据库表配置Service
 */
public interface TableConfigService {

    /**
     * 表配置分页
     * @param tableConfig tableConfig
     * @param page page
     * @return PageModel
     */
    PageModel getByPage(TableConfig tableConfig, PageModel page);

    /**
     * 根据id获取TableConfig
     * @param id id
     * @return TableConfig
     */
    TableConfig getById(String id);

    /**
     * 根据ids获取TableConfig
     * @param ids ids
     * @return List<TableConfig>
     */
    List<TableConfig> getByIds(String ids);

    /**
     * 添加表配置
     * @param tableConfig tableConfig
     * @return status
     */
    String add(TableConfig tableConfig) throws Exception;

    /**
     * 更新表配置
     * @param tableConfig tableConfig
     * @return status
     */
    String update(TableConfig tableConfig) throws Exception;

    /**
     * 批量删除表配置
     * @param ids ids
     * @return status
     */
    String delete(String ids) throws Exception;
}
