/*
 * Service for table configurations and their column configurations, which it keeps in step. Reads
 * load a table config from TableConfigDao and attach its column list from ColumnConfigDao by the
 * table id. Every write takes one connection from BaseDao, turns off auto-commit, has both DAOs
 * write through that same connection and commits once, so table and column rows change together.
 * On any exception it rolls back, logs and rethrows, and the connection is closed in finally.
 * Update and delete first verify that the target rows exist.
 */
package com.ralrevo.generator.service.impl;

import com.ralrevo.generator.dao.BaseDao;
import com.ralrevo.generator.dao.ColumnConfigDao;
import com.ralrevo.generator.dao.TableConfigDao;
import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.service.TableConfigService;
import com.ralrevo.generator.util.Constants;
import com.ralrevo.generator.util.PKUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据库表配置Service实现类
 */
@Service("TableConfigService")
public class TableConfigServiceImpl implements TableConfigService {

    private static Logger logger = LoggerFactory.getLogger(TableConfigServiceImpl.class);

    @Autowired
    private TableConfigDao tableConfigDao;

    @Autowired
    private ColumnConfigDao columnConfigDao;

    @Override
    public PageModel getByPage(TableConfig tableConfig, PageModel page) {
        return tableConfigDao.getByPage(tableConfig, page);
    }

    @Override
    public TableConfig getById(String id) {
        // Columns are loaded only when the table config is found; an unknown id returns null.
        TableConfig tableConfig = tableConfigDao.getById(id);
        if (tableConfig != null) {
            tableConfig.setColumnConfigs(columnConfigDao.getList(id));
        }
        return tableConfig;
    }

    @Override
    public List<TableConfig> getByIds(String ids) {
        List<TableConfig> tableConfigList = tableConfigDao.getByIds(ids);
        // Each returned table gets its own column query, one query per table.
        if (tableConfigList != null && tableConfigList.size() > 0) {
            for (TableConfig tableConfig : tableConfigList) {
                tableConfig.setColumnConfigs(columnConfigDao.getList(tableConfig.getId()));
            }
        }
        return tableConfigList;
    }

    @Override
    public String add(TableConfig tableConfig) throws Exception {
        // 获取数据库连接
        Connection conn = BaseDao.getConnection();
        try {
            // 设置手动提交
            conn.setAutoCommit(false);
            // A new id is assigned before either insert, so both DAO calls receive the table
            // config carrying the same generated key; any id sent in by the caller is replaced.
            tableConfig.setId(PKUtil.getUUID());
            // 保存数据
            tableConfigDao.add(tableConfig, conn);
            columnConfigDao.batchAdd(tableConfig, conn);
            // 提交事务
            conn.commit();
        } catch (Exception e) {
            try {
                // A failed rollback is only printed, which leaves the original exception to be
                // logged and rethrown.
                conn.rollback();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            logger.error(e.getMessage(), e);
            throw e;
        } finally {
            try {
                conn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Constants.MESSAGE_BUILD_CONFIG_SUCCESS;
    }

    @Override
    public String update(TableConfig tableConfig) throws Exception {
        if (tableConfigDao.getById(tableConfig.getId()) != null) {
            // 获取数据库连接
            Connection conn = BaseDao.getConnection();
            try {
                // 设置手动提交
                conn.setAutoCommit(false);
                // 保存数据
                tableConfigDao.update(tableConfig, conn);
                // Columns are replaced rather than merged: all existing column rows for this table
                // id are deleted, then the current list is inserted, all in the same transaction.
                columnConfigDao.delete(tableConfig.getId(), conn);
                columnConfigDao.batchAdd(tableConfig, conn);
                // 提交事务
                conn.commit();
            } catch (Exception e) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                logger.error(e.getMessage(), e);
                throw e;
            } finally {
                try {
                    conn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return Constants.MESSAGE_UPDATE_SUCCESS;
        } else {
            return Constants.MESSAGE_DATA_NOT_EXIST;
        }
    }

    @Override
    public String delete(String ids) throws Exception {
        boolean isExist = true;
        // For a comma list like "a,b" the split count is 2, and getByIds must return exactly 2
        // rows; otherwise nothing is deleted and the not-exist message is returned.
        if (ids.contains(",")) {
            int existNum = tableConfigDao.getByIds(ids).size();
            int selectNum = ids.split(",").length;
            isExist = existNum == selectNum;
        } else {
            isExist = tableConfigDao.getById(ids) != null;
        }
        if (isExist) {
            // 获取数据库连接
            Connection conn = BaseDao.getConnection();
            try {
                // 设置手动提交
                conn.setAutoCommit(false);
                if (ids.contains(",")) {
                    // 批量删除
                    tableConfigDao.batchDelete(ids, conn);
                    // The column DAO receives the same table ids, so its rows are removed in the
                    // same transaction as the table rows.
                    columnConfigDao.batchDelete(ids, conn);
                } else {
                    // 单条删除
                    tableConfigDao.delete(ids, conn);
                    columnConfigDao.delete(ids, conn);
                }
                // 提交事务
                conn.commit();
            } catch (Exception e) {
                try {
                    conn.rollback();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                // The logged error is rethrown, so the caller still sees the failure after the
                // rollback.
                logger.error(e.getMessage(), e);
                throw e;
            } finally {
                try {
                    conn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return Constants.MESSAGE_DELETE_SUCCESS;
        } else {
            return Constants.MESSAGE_DATA_NOT_EXIST;
        }
    }
}
