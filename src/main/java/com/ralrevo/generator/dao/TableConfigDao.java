/*
 * Persists cg_table_config rows, one per configured table, holding the table name, entity name,
 * description and the is_checkbox, is_page and is_tree flags. Each method passes SQL with ?
 * placeholders and a parameter list to the inherited CommonDao helpers. Reads go through
 * queryByPage, queryById and query. Every write takes a caller-supplied Connection, as
 * ColumnConfigDao's writes do, so a table row and its column rows can be written on one
 * connection. Unlike DataSourceDao.add, add stores the id the caller has already set, and
 * ColumnConfigDao.batchAdd reads that same id as table_id.
 */
package com.ralrevo.generator.dao;

import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.model.PageModel;
import com.ralrevo.generator.util.FieldUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 表格配置对应的数据持久层类
 * 
 */
@Repository
public class TableConfigDao extends CommonDao<TableConfig> {
	
	/**
	 * 根据查询条件和分页信息获取带分页的列表
	 * @param tableConfig
	 * @param page
	 * @return 获取得到的带分页的列表
	 */
	public PageModel getByPage(TableConfig tableConfig, PageModel page) {
		// The 1=1 stub lets the optional filters below each start with " and ".
		StringBuilder sql = new StringBuilder();
		sql.append("select id,table_name,entity_name,description,is_checkbox,is_page,is_tree ")
				.append("from cg_table_config where 1=1");    
		List<Object> params = new ArrayList<Object>();
		// Both filters are substring matches joined by AND. For example, tableName "user" and
		// description "log" bind "%user%" then "%log%", in the order their placeholders appear.
		if(FieldUtil.isNotEmpty(tableConfig.getTableName())) {
			sql.append(" and table_name like ?");
			params.add("%" + tableConfig.getTableName() + "%");
		}
		if(FieldUtil.isNotEmpty(tableConfig.getDescription())) {
			sql.append(" and description like ?");
			params.add("%" + tableConfig.getDescription() + "%");
		}
		// The PageModel returned by queryByPage replaces the argument and is returned as is.
		page = queryByPage(sql.toString(), params, page);
		return page;
	}
	
	/**
	 * 根据id获取表格配置实体
	 * @param id
	 * @return 获取得到的表格配置实体
	 */
	public TableConfig getById(String id) {
		StringBuilder sql = new StringBuilder();
		sql.append("select id,table_name,entity_name,description,is_checkbox,is_page,is_tree ")
				.append("from cg_table_config where id = ?");    
		return queryById(sql.toString(), id);
	}

	/**
	 * 根据ids获取表格配置列表
	 * @param ids 表格配置id列表，例如id1,id2,id3...
	 * @return 获取得到的列表
	 */
	public List<TableConfig> getByIds(String ids) {
		// 每个id绑定为一个参数
		List<Object> params = new ArrayList<Object>();
		// Adds one ? per id, so "a,b,c" becomes "in (?,?,?)". Because of the -1 limit, an empty
		// input binds one empty string.
		StringBuilder placeholders = new StringBuilder();
		for(String id : ids.split(",", -1)) {
			placeholders.append(placeholders.length() == 0 ? "?" : ",?");
			params.add(id);
		}
		StringBuilder sql = new StringBuilder();
		sql.append("select id,table_name,entity_name,description,is_checkbox,is_page,is_tree ")
				.append("from cg_table_config where id in (").append(placeholders).append(")");    
		return query(sql.toString(), params);
	}
	
	/**
	 * 添加表格配置实体
	 * @param tableConfig 表格配置实体
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void add(TableConfig tableConfig, Connection conn) throws Exception {
		// The id comes from the entity rather than being generated, so the caller must set it
		// before this call and reuse it for the column rows.
		StringBuilder sql = new StringBuilder();
		sql.append("insert into cg_table_config(id,table_name,entity_name,description,is_checkbox,is_page,is_tree) ")
			.append("values(?,?,?,?,?,?,?)");
		List<Object> params = new ArrayList<Object>();
		params.add(tableConfig.getId());
		params.add(tableConfig.getTableName());
		params.add(tableConfig.getEntityName());
		params.add(tableConfig.getDescription());
		params.add(tableConfig.getIsCheckbox());
		params.add(tableConfig.getIsPage());
		params.add(tableConfig.getIsTree());
		executeUpdate(sql.toString(), params, conn);
	}
	
	/**
	 * 更新表格配置实体
	 * @param tableConfig
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void update(TableConfig tableConfig, Connection conn) throws Exception {
		// id is bound last for the WHERE clause, and all six SET columns are overwritten from the
		// entity.
		StringBuilder sql = new StringBuilder();
		sql.append("update cg_table_config set ")
			.append("table_name = ?,entity_name = ?,description = ?,")
			.append("is_checkbox = ?,is_page = ?,is_tree = ? ")
			.append("where id = ?");
		List<Object> params = new ArrayList<Object>();
		params.add(tableConfig.getTableName());
		params.add(tableConfig.getEntityName());
		params.add(tableConfig.getDescription());
		params.add(tableConfig.getIsCheckbox());
		params.add(tableConfig.getIsPage());
		params.add(tableConfig.getIsTree());
		params.add(tableConfig.getId());
		executeUpdate(sql.toString(), params, conn);
	}
	
	/**
	 * 根据id删除表格配置
	 * @param id
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void delete(String id, Connection conn) throws Exception {
		// This statement touches only cg_table_config, while ColumnConfigDao.delete removes the
		// matching cg_column_config rows by table_id.
		String sql = "delete from cg_table_config where id = ?";
		List<Object> params = new ArrayList<Object>();
		params.add(id);
		executeUpdate(sql, params, conn);
	}

	/**
	 * 根据ids删除表格配置
	 * @param ids 表格配置id列表，例如id1,id2,id3...
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void batchDelete(String ids, Connection conn) throws Exception {
		// 每个id绑定为一个参数
		List<Object> params = new ArrayList<Object>();
		// Builds one ? per comma-separated id, using the same -1 split as the other batch methods,
		// so empty pieces are bound as empty strings.
		StringBuilder placeholders = new StringBuilder();
		for(String id : ids.split(",", -1)) {
			placeholders.append(placeholders.length() == 0 ? "?" : ",?");
			params.add(id);
		}
		String sql = "delete from cg_table_config where id in (" + placeholders + ")";
		executeUpdate(sql, params, conn);
	}
	
}
