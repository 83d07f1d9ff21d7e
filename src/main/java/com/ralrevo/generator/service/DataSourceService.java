package com.ralrevo.generator.service;

import com.ralrevo.generator.entity.DataSource;
import com.ralrevo.generator.model.PageModel;

import java.util.List;

/**
 * 数据源Service
 */
public interface DataSourceService {

    /**
     * 数据源分页
     * @param dataSource dataSource
     * @param page page
     * @return PageModel
     */
    PageModel getByPage(DataSource dataSource, PageModel page);

    /**
     * 数据源列表
     * @return List<DataSource>
     */
    List<DataSource> getList();

    /**
     * 根据id获取DataSource
     * @param id id
     * @return DataSource
     */
    DataSource getById(String id);

    /**
     * 添加数据源
     * @param dataSource dataSource
     * @return status
     */
    String add(DataSource dataSource) throws Exception;

    /**
     * 更新数据源
     * @param dataSource dataSource
     * @return status
     */
    String update(DataSource dataSource) throws Exception;

    /**
     * 批量删除数据源
     * @param ids ids
     * @return status
     */
    String delete(String ids) throws Exception;
}
