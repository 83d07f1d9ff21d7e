/*
 * Carries the options for one code-generation request: code type, project path, base packages for
 * business, control, SQL, page, JS and entity code, package style, page style, an author note and
 * the chosen tables. It holds no logic beyond plain getters and setters for each field, and it is
 * Serializable. Tables appear in three forms, the tableConfigIds string, the tableConfigs list and
 * the single tableConfig, and the bean does not keep them consistent with one another.
 */
package com.ralrevo.generator.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 代码生成配置实体
 * 
 */
public class GenerateCodeConfig implements Serializable {
	
	/**
	 * A fixed serialization version, so changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	
	private String codeType;				//代码类型
	private String projectPath;				//项目路径
	private String bizBasePackage;	//业务代码包名前缀
	private String controlBasePackage;	//控制层代码包名前缀
	private String packageStyle;			//包名风格
	private String sqlBasePackage;		//SQL配置文件包名前缀
	private String pageBasePackage;		//页面文件包名前缀
	private String jsBasePackage;			//js文件包名前缀
	private String pageModel;				//页面风格
	private String author;						//作者备注
	private String entityPackage;			//实体包名前缀
	/**
	 * Kept as a plain String, and nothing in this class parses it or fills tableConfigs from it.
	 */
	private String tableConfigIds;		//表配置id列表
	private List<TableConfig> tableConfigs;		//表配置列表
	/**
	 * Separate from tableConfigs, so setting one leaves the other unchanged.
	 */
	private TableConfig tableConfig;	//表配置
	
	public String getCodeType() {
		return codeType;
	}
	
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	
	public String getProjectPath() {
		return projectPath;
	}

	public void setProjectPath(String projectPath) {
		this.projectPath = projectPath;
	}

	public String getBizBasePackage() {
		return bizBasePackage;
	}


	public void setBizBasePackage(String bizBasePackage) {
		this.bizBasePackage = bizBasePackage;
	}


	public String getControlBasePackage() {
		return controlBasePackage;
	}


	public void setControlBasePackage(String controlBasePackage) {
		this.controlBasePackage = controlBasePackage;
	}


	public String getPackageStyle() {
		return packageStyle;
	}


	public void setPackageStyle(String packageStyle) {
		this.packageStyle = packageStyle;
	}


	public String getSqlBasePackage() {
		return sqlBasePackage;
	}


	public void setSqlBasePackage(String sqlBasePackage) {
		this.sqlBasePackage = sqlBasePackage;
	}


	public String getPageBasePackage() {
		return pageBasePackage;
	}


	public void setPageBasePackage(String pageBasePackage) {
		this.pageBasePackage = pageBasePackage;
	}


	public String getJsBasePackage() {
		return jsBasePackage;
	}


	public void setJsBasePackage(String jsBasePackage) {
		this.jsBasePackage = jsBasePackage;
	}


	public String getPageModel() {
		return pageModel;
	}


	public void setPageModel(String pageModel) {
		this.pageModel = pageModel;
	}


	public String getAuthor() {
		return author;
	}


	public void setAuthor(String author) {
		this.author = author;
	}


	public String getEntityPackage() {
		return entityPackage;
	}


	public void setEntityPackage(String entityPackage) {
		this.entityPackage = entityPackage;
	}


	public String getTableConfigIds() {
		return tableConfigIds;
	}


	public void setTableConfigIds(String tableConfigIds) {
		this.tableConfigIds = tableConfigIds;
	}


	public List<TableConfig> getTableConfigs() {
		return tableConfigs;
	}


	/**
	 * Stores the given list itself rather than a copy, so later changes to that list show through
	 * this bean.
	 */
	public void setTableConfigs(List<TableConfig> tableConfigs) {
		this.tableConfigs = tableConfigs;
	}


	public TableConfig getTableConfig() {
		return tableConfig;
	}


	/**
	 * Stores the given reference directly, so changes made to that TableConfig after this call are
	 * visible through getTableConfig.
	 */
	public void setTableConfig(TableConfig tableConfig) {
		this.tableConfig = tableConfig;
	}
	
}
