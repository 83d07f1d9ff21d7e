/*
 * Reads and writes rows of cg_column_config, the per-column settings that belong to one table
 * configuration. It builds SQL with ? placeholders and hands it, with a parameter list, to the
 * inherited CommonDao helpers. getList reads through query with no connection argument. The three
 * write methods take a caller-supplied Connection, so they can run on the same connection as
 * TableConfigDao's writes. Rows are tied to their table only through table_id.
 */
package com.ralrevo.generator.dao;

import com.ralrevo.generator.entity.ColumnConfig;
import com.ralrevo.generator.entity.TableConfig;
import com.ralrevo.generator.util.PKUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 表字段配置对应的数据持久层类
 * 
 */
@Repository
public class ColumnConfigDao extends CommonDao<ColumnConfig> {
	
	/**
	 * 根据表格id获取字段配置列表
	 * @param tableId
	 * @return 获取得到的列表
	 */
	public List<ColumnConfig> getList(String tableId) {
		// Rows are sorted by order_no, so callers get a table's columns in their configured order
		// rather than in insert order.
		StringBuilder sql = new StringBuilder();
		sql.append("select id,table_id,column_name,column_type,column_length,description,")
				.append("field_name,field_type,nullable,sort,is_key,")
				.append("show_type,is_query,query_mode,query_type,is_show_list,is_show_form,")
				.append("form_valid_type,order_no ")
				.append("from cg_column_config where table_id = ? order by order_no");    
		List<Object> params = new ArrayList<Object>();
		params.add(tableId);
		return query(sql.toString(), params);
	}
	
	/**
	 * 批量添加
	 * @param tableConfig 表格配置实体
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void batchAdd(TableConfig tableConfig, Connection conn) throws Exception {
		// The 19 placeholders match, one to one and in order, the 19 values added for each row
		// below, so adding or moving a column means changing both at the same position.
		StringBuilder sql = new StringBuilder();
		sql.append("insert into cg_column_config(id,table_id,column_name,column_type,column_length,description,")
				.append("field_name,field_type,nullable,sort,is_key,")
				.append("show_type,is_query,query_mode,query_type,is_show_list,is_show_form,form_valid_type,order_no) ")
				.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");  
		List<List<Object>> paramcs = new ArrayList<List<Object>>();
		// Each ColumnConfig adds one parameter row, so an empty list adds no rows and a null list
		// throws NullPointerException in the loop.
		for(ColumnConfig columnConfig : tableConfig.getColumnConfigs()) {
			List<Object> paramc = new ArrayList<Object>();
			// Each row gets a new UUID key, so an id already on the ColumnConfig is not used.
			// table_id comes from the parent tableConfig, which must have its id set before this
			// call.
			paramc.add(PKUtil.getUUID());
			paramc.add(tableConfig.getId());
			paramc.add(columnConfig.getColumnName());
			paramc.add(columnConfig.getColumnType());
			// A null length is stored as 0, for example a column with no length recorded inserts
			// 0.
			paramc.add(columnConfig.getColumnLength() == null ? 0 : columnConfig.getColumnLength());
			paramc.add(columnConfig.getDescription());
			paramc.add(columnConfig.getFieldName());
			paramc.add(columnConfig.getFieldType());
			paramc.add(columnConfig.getNullable());
			paramc.add(columnConfig.getSort());
			paramc.add(columnConfig.getIsKey());
			paramc.add(columnConfig.getShowType());
			paramc.add(columnConfig.getIsQuery());
			paramc.add(columnConfig.getQueryMode());
			paramc.add(columnConfig.getQueryType());
			paramc.add(columnConfig.getIsShowList());
			paramc.add(columnConfig.getIsShowForm());
			paramc.add(columnConfig.getFormValidType());
			paramc.add(columnConfig.getOrderNo());
			paramcs.add(paramc);
		}
		executeBatchUpdate(sql.toString(), paramcs, conn);
	}

	/**
	 * 根据表格id删除配置
	 * @param tableId
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void delete(String tableId, Connection conn) throws Exception {
		// Removes every column row of one table, so running this and then batchAdd on the same
		// connection replaces a table's column settings.
		String sql = "delete from cg_column_config where table_id = ?";
		List<Object> params = new ArrayList<Object>();
		params.add(tableId);
		executeUpdate(sql, params, conn);
	}
	
	/**
	 * 根据表格ids删除配置
	 * @param tableIds 表格id列表，例如id1,id2,id3...
	 * @param conn 数据库连接
	 * @throws Exception 抛出异常
	 */
	public void batchDelete(String tableIds, Connection conn) throws Exception {
		// 每个id绑定为一个参数
		List<Object> params = new ArrayList<Object>();
		// Builds one ? per id so that each id is bound as a value and never spliced into the SQL
		// text, for example "a,b,c" gives "?,?,?" with params a, b, c.
		StringBuilder placeholders = new StringBuilder();
		// The -1 limit keeps empty pieces, so "a,,b," yields four values, two of them empty
		// strings. An empty input still yields one empty-string parameter, so the IN list is never
		// empty, and a null argument throws NullPointerException.
		for(String tableId : tableIds.split(",", -1)) {
			placeholders.append(placeholders.length() == 0 ? "?" : ",?");
			params.add(tableId);
		}
		String sql = "delete from cg_column_config where table_id in (" + placeholders + ")";
		executeUpdate(sql, params, conn);
	}
	
}
