/*
 * Service layer for data source records, which mostly passes calls straight to DataSourceDao. Only
 * delete opens its own connection from BaseDao and runs the single or batch delete inside one
 * manual transaction, committing on success and rolling back before rethrowing on failure. Add and
 * update go through the DAO without an explicit connection. Update and delete first check that the
 * target rows exist and return the not-exist message instead of changing anything.
 */
package com.ralrevo.generator.service.impl;

import com.ralrevo.generator.dao.BaseDao;
import com.ralrevo.generator.dao.DataSourceDao;
import com.ralrevo.generator.entity.DataSource;
import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.service.DataSourceService;
import com.ralrevo.generator.util.Constants;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 数据源Service实现类
 */
@Service("DataSourceService")
public class DataSourceServiceImpl implements DataSourceService {

    @Autowired
    private DataSourceDao dataSourceDao;

    @Override
    public PageModel getByPage(DataSource dataSource, PageModel page) {
        return dataSourceDao.getByPage(dataSource, page);
    }

    @Override
    public List<DataSource> getList() {
        return dataSourceDao.getList();
    }

    @Override
    public DataSource getById(String id) {
        return dataSourceDao.getById(id);
    }

    @Override
    public String add(DataSource dataSource) throws Exception {
        // 保存数据
        dataSourceDao.add(dataSource);
        return Constants.MESSAGE_SAVE_SUCCESS;
    }

    @Override
    public String update(DataSource dataSource) throws Exception {
        // Existence is checked by id before writing; a missing row gives MESSAGE_DATA_NOT_EXIST
        // and no update runs.
        if (dataSourceDao.getById(dataSource.getId()) != null) {
            // 保存数据
            dataSourceDao.update(dataSource);
            return Constants.MESSAGE_SAVE_SUCCESS;
        } else {
            return Constants.MESSAGE_DATA_NOT_EXIST;
        }
    }

    @Override
    public String delete(String ids) throws Exception {
        boolean isExist = true;
        // A comma marks a batch: for "a,b,c" the split gives 3, so getByIds must return exactly 3
        // rows for the delete to go ahead; a single id is checked with getById.
        if (ids.contains(",")) {
            int existNum = dataSourceDao.getByIds(ids).size();
            int selectNum = ids.split(",").length;
            isExist = existNum == selectNum;
        } else {
            isExist = dataSourceDao.getById(ids) != null;
        }
        if (isExist) {
            // 获取数据库连接
            Connection conn = BaseDao.getConnection();
            try {
                // 设置手动提交
                conn.setAutoCommit(false);
                if (ids.contains(",")) {
                    // 批量删除
                    dataSourceDao.batchDelete(ids, conn);
                } else {
                    // 单条删除
                    dataSourceDao.delete(ids, conn);
                }
                // 提交事务
                conn.commit();
            } catch (Exception e) {
                try {
                    // A rollback failure is only printed, so the original exception is the one
                    // rethrown.
                    conn.rollback();
                } catch (SQLException sqle) {
                    sqle.printStackTrace();
                }
                throw e;
            } finally {
                try {
                    // Closing in finally runs on both the commit and the rollback path.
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
