/*
 * Holds the generation settings for one table, plus its ColumnConfig list once that list is set.
 * dataSourceId ties it to the DataSource entity the table was read from. tableNames starts as an
 * empty list, while columnConfigs stays null until a caller sets it. The flag fields are Strings;
 * the test expects isCheckbox to be N for a config generated from a single tableName with a
 * description.
 */
package com.ralrevo.generator.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表格配置实体
 * 
 */
public class TableConfig implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id;		//主键
	private String tableName;		//表名
	/**
	 * This is the camelCase name with a capital first letter; for a table t123_order the test
	 * expects T123Order.
	 */
	private String entityName;		//实体名
	private String description;		//描述
	private String isCheckbox;		//是否显示复选框
	private String isPage;		//是否分页
	private String isTree;		//是否树形
	private String dataSourceId;		//数据源id
	/**
	 * It starts as an empty list, so callers can add to it without checking for null.
	 */
	private List<String> tableNames = new ArrayList<String>();		//表名列表
	/**
	 * The test reads this list in column order from the tableConfig request attribute and then
	 * posts it back as indexed columnConfigs[i] parameters.
	 */
	private List<ColumnConfig> columnConfigs;		//字段配置列表
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
	public String getEntityName() {
		return entityName;
	}
	
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getIsCheckbox() {
		return isCheckbox;
	}
	
	public void setIsCheckbox(String isCheckbox) {
		this.isCheckbox = isCheckbox;
	}
	
	public String getIsPage() {
		return isPage;
	}
	
	public void setIsPage(String isPage) {
		this.isPage = isPage;
	}
	
	public String getIsTree() {
		return isTree;
	}
	
	public void setIsTree(String isTree) {
		this.isTree = isTree;
	}
	
	public String getDataSourceId() {
		return dataSourceId;
	}
	
	public void setDataSourceId(String dataSourceId) {
		this.dataSourceId = dataSourceId;
	}
	
	public List<String> getTableNames() {
		return tableNames;
	}
	
	public void setTableNames(List<String> tableNames) {
		this.tableNames = tableNames;
	}
	
	public List<ColumnConfig> getColumnConfigs() {
		return columnConfigs;
	}
	
	public void setColumnConfigs(List<ColumnConfig> columnConfigs) {
		this.columnConfigs = columnConfigs;
	}
	
}
