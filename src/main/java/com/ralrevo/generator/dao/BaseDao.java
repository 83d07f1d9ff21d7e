/*
 * Keeps the Spring-injected connection pool in a static field, so static callers such as CommonDao
 * can borrow connections without holding a reference to the bean.
 */
package com.ralrevo.generator.dao;

import java.sql.Connection;
import java.sql.SQLException;

import org.springframework.stereotype.Repository;

/**
 * 数据库连接基础类
 * 
 */
@Repository
public class BaseDao {
	
	/** 配置文件中的元数据数据库连接池 */
	private static javax.sql.DataSource dataSource;
	
	/**
	 * Spring sets the shared field when it builds the bean; getConnection depends on this having
	 * happened first.
	 */
	public BaseDao(javax.sql.DataSource dataSource) {
		BaseDao.dataSource = dataSource;
	}
	
	/**
	 * 获取数据库连接
	 * @return 数据库连接
	 * @throws SQLException 抛出异常
	 */
	public static Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}
	
}
