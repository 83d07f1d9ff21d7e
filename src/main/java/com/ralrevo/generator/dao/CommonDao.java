/*
 * Maps JDBC query results onto entity objects by reflection and runs parameterized updates for
 * subclasses that fix the entity type through their generic superclass. The read methods borrow a
 * pooled connection from BaseDao and close it when they finish. The update methods that take a
 * Connection leave commit and close to the caller, so several statements can share one
 * transaction. queryByPage runs two queries, a count over the whole result and then one page using
 * limit, and writes both results into the PageModel it was given.
 */
package com.ralrevo.generator.dao;

import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.util.FieldUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用数据持久层类
 * 
 */
public abstract class CommonDao<T> {
	
	/**
	 * 查询列表
	 * @param sql 查询语句
	 * @param params 参数列表，可为null
	 * @return 获取得到的列表
	 */
	public List<T> query(String sql, List<Object> params) {
		try (Connection conn = BaseDao.getConnection();
				PreparedStatement ps = prepare(conn, sql, params);
				ResultSet rs = ps.executeQuery()) {
			// Works only when the runtime class directly extends CommonDao with a concrete type
			// argument; a raw subclass gives no ParameterizedType, and the failed cast surfaces as
			// a RuntimeException.
			@SuppressWarnings("unchecked")
			Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			// 按字段标签找到属性，例如db_type对应dbType
			ResultSetMetaData meta = rs.getMetaData();
			// Column labels are resolved once per query rather than once per row. Every selected
			// column needs a field declared on T itself, otherwise getDeclaredField throws and the
			// whole query fails.
			Field[] fields = new Field[meta.getColumnCount()];
			for (int i = 0; i < fields.length; i++) {
				// For example, the label data_source_id looks up the field dataSourceId; a SQL
				// alias changes the label and so changes the field that is looked up.
				fields[i] = type.getDeclaredField(FieldUtil.formatField(meta.getColumnLabel(i + 1)));
				fields[i].setAccessible(true);
			}
			List<T> list = new ArrayList<T>();
			while (rs.next()) {
				// T must have a no-argument constructor.
				T entity = type.getDeclaredConstructor().newInstance();
				for (int i = 0; i < fields.length; i++) {
					// Passing the field's type lets the driver convert the value, for example a
					// BIGINT column into a Long field.
					fields[i].set(entity, rs.getObject(i + 1, fields[i].getType()));
				}
				list.add(entity);
			}
			return list;
		} catch (Exception e) {
			// Checked SQL and reflection errors are wrapped, so callers only ever see a
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 根据id查询
	 * @param sql 查询语句
	 * @param id
	 * @return 获取得到的实体，不存在时为null
	 */
	public T queryById(String sql, String id) {
		List<Object> params = new ArrayList<Object>();
		params.add(id);
		List<T> list = query(sql, params);
		// Only the first row is returned; any further rows are ignored.
		return list.isEmpty() ? null : list.get(0);
	}
	
	/**
	 * 分页查询
	 * @param sql 查询语句
	 * @param params 参数列表
	 * @param page 分页实体
	 * @return 带总数和当前页数据的分页实体
	 */
	public PageModel queryByPage(String sql, List<Object> params, PageModel page) {
		// The original SQL is wrapped as a derived table, so it must be valid as a subquery; MySQL
		// requires the alias t.
		try (Connection conn = BaseDao.getConnection();
				PreparedStatement ps = prepare(conn, "select count(*) from (" + sql + ") t", params);
				ResultSet rs = ps.executeQuery()) {
			// count(*) yields exactly one row, so no row check is needed.
			rs.next();
			page.setTotal(rs.getLong(1));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// The list is copied so the caller's list does not gain the two paging values. params must
		// not be null here, unlike in query.
		List<Object> pageParams = new ArrayList<Object>(params);
		// The offset comes from the 1-based page number: pageNo 3 with pageSize 10 gives offset
		// 20, which returns rows 21 to 30.
		pageParams.add((page.getPageNo() - 1) * page.getPageSize());
		pageParams.add(page.getPageSize());
		// This is MySQL's limit offset,count syntax. Its two placeholders follow the caller's
		// parameters, so sql must not already end in a limit clause. The count and the page use
		// separate connections.
		page.setRows(query(sql + " limit ?,?", pageParams));
		return page;
	}
	
	/**
	 * 执行更新，使用自己的连接
	 * @param sql 更新语句
	 * @param params 参数列表
	 * @throws Exception 抛出异常
	 */
	public void executeUpdate(String sql, List<Object> params) throws Exception {
		try (Connection conn = BaseDao.getConnection()) {
			executeUpdate(sql, params, conn);
		}
	}
	
	/**
	 * 执行更新，使用调用者的连接，不提交也不关闭
	 * @param sql 更新语句
	 * @param params 参数列表
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void executeUpdate(String sql, List<Object> params, Connection conn) throws Exception {
		try (PreparedStatement ps = prepare(conn, sql, params)) {
			ps.executeUpdate();
		}
	}
	
	/**
	 * 批量执行更新，使用调用者的连接，不提交也不关闭
	 * @param sql 更新语句
	 * @param paramcs 每条记录的参数列表
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void executeBatchUpdate(String sql, List<List<Object>> paramcs, Connection conn) throws Exception {
		// The statement is prepared once; each parameter list fills every placeholder before
		// addBatch, and an empty paramcs runs an empty batch.
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (List<Object> paramc : paramcs) {
				setParams(ps, paramc);
				ps.addBatch();
			}
			ps.executeBatch();
		}
	}
	
	/**
	 * 创建语句并设置参数
	 */
	private PreparedStatement prepare(Connection conn, String sql, List<Object> params) throws Exception {
		PreparedStatement ps = conn.prepareStatement(sql);
		// A null params leaves placeholders unset, which suits SQL that has none.
		if (params != null) {
			setParams(ps, params);
		}
		return ps;
	}
	
	/**
	 * 按顺序设置参数
	 */
	private void setParams(PreparedStatement ps, List<Object> params) throws Exception {
		for (int i = 0; i < params.size(); i++) {
			// JDBC parameter indexes start at 1.
			ps.setObject(i + 1, params.get(i));
		}
	}
	
}
