/*
 * Manages rows of cg_data_source, which hold a database's connection details: type, database name,
 * server, port, user name and password. Each method builds SQL with ? placeholders and passes it
 * to the inherited CommonDao helpers. Lookups read through query, queryByPage and queryById. add
 * and update call executeUpdate without a connection argument, while the two delete methods use a
 * caller-supplied Connection so they can run alongside other writes on it. Comma-separated id
 * strings are expanded into one bound placeholder per id.
 */
package com.ralrevo.generator.dao;

import com.ralrevo.generator.entity.DataSource;
import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.util.FieldUtil;
import com.ralrevo.generator.util.PKUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 数据源配置对应的数据持久层类
 * 
 */
@Repository
public class DataSourceDao extends CommonDao<DataSource> {
	
	/**
	 * 根据查询条件和分页信息获取带分页的列表
	 * @param dataSource 数据源配置实体
	 * @param page 分页实体
	 * @return 获取得到的带分页的列表
	 */
	public PageModel getByPage(DataSource dataSource, PageModel page) {
		// The 1=1 stub lets each optional filter below begin with " and " without checking whether
		// it is the first condition.
		StringBuilder sql = new StringBuilder();
		sql.append("select id,description,db_type,db_name,server,port,username,password ")
				.append("from cg_data_source where 1=1");    
		List<Object> params = new ArrayList<Object>();
		// A filter applies only when FieldUtil.isNotEmpty accepts the field. The value is wrapped
		// in % for a substring match, for example description "prod" binds "%prod%".
		if(FieldUtil.isNotEmpty(dataSource.getDescription())) {
			sql.append(" and description like ?");
			params.add("%" + dataSource.getDescription() + "%");
		}
		// Filters combine with AND, and their params are added in the same order their
		// placeholders are appended.
		if(FieldUtil.isNotEmpty(dataSource.getDbName())) {
			sql.append(" and db_name like ?");
			params.add("%" + dataSource.getDbName() + "%");
		}
		// queryByPage gets the built SQL, its params and the page, and the PageModel it returns
		// replaces the argument and is what this method returns.
		page = queryByPage(sql.toString(), params, page);
		return page;
	}

	/**
	 * 获取全部数据源配置列表
	 * @return 获取得到的列表
	 */
	public List<DataSource> getList() {
		StringBuilder sql = new StringBuilder();
		sql.append("select id,description,db_type,db_name,server,port,username,password ")
				.append("from cg_data_source");    
		// The statement has no placeholders, so null is passed as the parameter list.
		return query(sql.toString(), null);
	}
	
	/**
	 * 根据id获取数据源配置实体
	 * @param id
	 * @return 获取得到的数据源配置实体
	 */
	public DataSource getById(String id) {
		StringBuilder sql = new StringBuilder();
		sql.append("select id,description,db_type,db_name,server,port,username,password ")
				.append("from cg_data_source where id = ?");    
		// queryById binds the single id to the one placeholder in the WHERE clause.
		return queryById(sql.toString(), id);
	}

	/**
	 * 根据ids获取数据源配置
	 * @param ids 数据源配置id列表，例如id1,id2,id3...
	 * @return 获取得到的列表
	 */
	public List<DataSource> getByIds(String ids) {
		// 每个id绑定为一个参数
		List<Object> params = new ArrayList<Object>();
		// Uses the same expansion as batchDelete, so "a,b" gives "in (?,?)". Because of the -1
		// limit, "a," binds "a" and an empty string.
		StringBuilder placeholders = new StringBuilder();
		for(String id : ids.split(",", -1)) {
			placeholders.append(placeholders.length() == 0 ? "?" : ",?");
			params.add(id);
		}
		StringBuilder sql = new StringBuilder();
		sql.append("select id,description,db_type,db_name,server,port,username,password ")
				.append("from cg_data_source where id in (").append(placeholders).append(")");    
		return query(sql.toString(), params);
	}
	
	/**
	 * 添加数据源配置实体
	 * @param dataSource 数据源配置实体
	 * @throws Exception 抛出异常
	 */
	public void add(DataSource dataSource) throws Exception {
		StringBuilder sql = new StringBuilder();
		sql.append("insert into cg_data_source")
			.append("(id,description,db_type,db_name,server,port,username,password) ")
			.append("values(?,?,?,?,?,?,?,?)");
		List<Object> params = new ArrayList<Object>();
		// The key is generated here with PKUtil.getUUID, so any id on the passed entity is ignored
		// and the new id is not set back on it.
		params.add(PKUtil.getUUID());
		params.add(dataSource.getDescription());
		params.add(dataSource.getDbType());
		params.add(dataSource.getDbName());
		params.add(dataSource.getServer());
		params.add(dataSource.getPort());
		params.add(dataSource.getUsername());
		params.add(dataSource.getPassword());
		executeUpdate(sql.toString(), params);
	}
	
	/**
	 * 更新数据源配置实体
	 * @param dataSource 数据源配置实体
	 * @throws Exception 抛出异常
	 */
	public void update(DataSource dataSource) throws Exception {
		// Params must follow the SET list, with id last for the WHERE clause. Every listed column
		// is set from the entity, so the entity must carry all current values, not just the
		// changed ones.
		StringBuilder sql = new StringBuilder();
		sql.append("update cg_data_source ")
			.append("set description = ?,db_type = ?,db_name = ?,server = ?,")
			.append("port = ?,username = ?,password = ? ")
			.append("where id = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(dataSource.getDescription());
		params.add(dataSource.getDbType());
		params.add(dataSource.getDbName());
		params.add(dataSource.getServer());
		params.add(dataSource.getPort());
		params.add(dataSource.getUsername());
		params.add(dataSource.getPassword());
		params.add(dataSource.getId());
		executeUpdate(sql.toString(), params);
	}
	
	/**
	 * 根据id删除数据源配置
	 * @param id
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void delete(String id, Connection conn) throws Exception {
		// Runs on the caller's connection, unlike add and update.
		String sql = "delete from cg_data_source where id = ?";
		List<Object> params = new ArrayList<Object>();
		params.add(id);
		executeUpdate(sql, params, conn);
	}

	/**
	 * 根据ids删除数据源配置
	 * @param ids 数据源配置id列表，例如id1,id2,id3...
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void batchDelete(String ids, Connection conn) throws Exception {
		// 每个id绑定为一个参数
		List<Object> params = new ArrayList<Object>();
		// Adds one ? per comma-separated id, so an empty input gives a single empty-string
		// parameter and "in (?)".
		StringBuilder placeholders = new StringBuilder();
		for(String id : ids.split(",", -1)) {
			placeholders.append(placeholders.length() == 0 ? "?" : ",?");
			params.add(id);
		}
		String sql = "delete from cg_data_source where id in (" + placeholders + ")";
		executeUpdate(sql, params, conn);
	}
	
}
