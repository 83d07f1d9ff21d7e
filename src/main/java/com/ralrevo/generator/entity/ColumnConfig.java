/*
 * Holds one column's database metadata and its display and query settings for code generation,
 * linked to a TableConfig through tableId. ReadTableUtil.readTableColumn fills in the database
 * facts and sets fixed defaults for the settings. CommonDao maps rows onto it by turning column
 * labels into these field names. The flag fields are Strings, not booleans, and ReadTableUtil
 * writes them as "Y" or "N".
 */
package com.ralrevo.generator.entity;

import java.io.Serializable;

/**
 * 表字段配置实体
 * 
 */
public class ColumnConfig implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id;		//主键
	private String tableId;		//表格id
	private String columnName;		//字段名
	/**
	 * This is the type name reported by the driver's metadata, for example VARCHAR; fieldType
	 * holds the Java type name chosen from the JDBC type code.
	 */
	private String columnType;		//字段类型
	/**
	 * ReadTableUtil copies COLUMN_SIZE into this field: 50 for varchar(50), and the precision 10
	 * for decimal(10,2).
	 */
	private Integer columnLength;		//字段长度
	private String description;		//字段描述
	/**
	 * This is the camelCase form of columnName, made by FieldUtil.formatField, so order_name
	 * becomes orderName.
	 */
	private String fieldName;		//属性名
	/**
	 * The value is one of Boolean, Integer, Long, Double, BigDecimal, Date or String, as chosen by
	 * ReadTableUtil.getFieldType.
	 */
	private String fieldType;		//属性类型
	/**
	 * The value is Y only when the metadata reports YES; otherwise it is N.
	 */
	private String nullable;		//是否可为空
	private String sort;		//是否排序
	/**
	 * The value is Y for every column listed among the table's primary keys, so each column of a
	 * composite key is marked.
	 */
	private String isKey;		//是否主键
	/**
	 * ReadTableUtil sets this to text for every column it reads.
	 */
	private String showType;		//显示类型
	private String isQuery;		//是否查询
	/**
	 * This is the comparison operator used when the column is queried; ReadTableUtil sets it to =.
	 */
	private String queryMode;		//查询方式
	private String queryType;		//查询类型
	private String isShowList;		//是否列表显示
	private String isShowForm;		//是否表单显示
	/**
	 * ReadTableUtil sets this to an empty string, meaning no validation type has been chosen.
	 */
	private String formValidType;		//表单校验类型
	/**
	 * This is the column's 1-based position in the table, taken from ORDINAL_POSITION.
	 */
	private Integer orderNo;		//排序号
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getTableId() {
		return tableId;
	}
	
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	public String getColumnName() {
		return columnName;
	}
	
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	
	public String getColumnType() {
		return columnType;
	}
	
	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}
	
	public Integer getColumnLength() {
		return columnLength;
	}
	
	public void setColumnLength(Integer columnLength) {
		this.columnLength = columnLength;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	public String getFieldType() {
		return fieldType;
	}
	
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	
	public String getNullable() {
		return nullable;
	}
	
	public void setNullable(String nullable) {
		this.nullable = nullable;
	}
	
	public String getSort() {
		return sort;
	}
	
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	public String getIsKey() {
		return isKey;
	}
	
	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}
	
	public String getShowType() {
		return showType;
	}
	
	public void setShowType(String showType) {
		this.showType = showType;
	}
	
	public String getIsQuery() {
		return isQuery;
	}
	
	public void setIsQuery(String isQuery) {
		this.isQuery = isQuery;
	}
	
	public String getQueryMode() {
		return queryMode;
	}
	
	public void setQueryMode(String queryMode) {
		this.queryMode = queryMode;
	}
	
	public String getQueryType() {
		return queryType;
	}
	
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}
	
	public String getIsShowList() {
		return isShowList;
	}
	
	public void setIsShowList(String isShowList) {
		this.isShowList = isShowList;
	}
	
	public String getIsShowForm() {
		return isShowForm;
	}
	
	public void setIsShowForm(String isShowForm) {
		this.isShowForm = isShowForm;
	}
	
	public String getFormValidType() {
		return formValidType;
	}
	
	public void setFormValidType(String formValidType) {
		this.formValidType = formValidType;
	}
	
	public Integer getOrderNo() {
		return orderNo;
	}
	
	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}
	
}
