/*
 * Holds the connection settings of a target database whose tables are read for code generation.
 * ReadTableUtil builds a jdbc:mysql URL from server, port and dbName and logs in with username and
 * password; it rejects any dbType other than "mysql". Its simple name is the same as
 * javax.sql.DataSource, so code that uses both has to qualify one of them.
 */
package com.ralrevo.generator.entity;

import java.io.Serializable;

/**
 * 数据源配置实体
 * 
 */
public class DataSource implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id;		//主键
	private String description;		//描述
	/**
	 * Only the exact lower-case value "mysql" gets past ReadTableUtil.getConnection.
	 */
	private String dbType;		//数据库类型
	private String dbName;		//数据库名称
	private String server;		//服务器地址
	/**
	 * The port is kept as text and joined into the URL as given.
	 */
	private String port;		//端口
	private String username;		//用户名
	private String password;		//密码
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDbType() {
		return dbType;
	}
	
	public void setDbType(String dbType) {
		this.dbType = dbType;
	}
	
	public String getDbName() {
		return dbName;
	}
	
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	
	public String getServer() {
		return server;
	}
	
	public void setServer(String server) {
		this.server = server;
	}
	
	public String getPort() {
		return port;
	}
	
	public void setPort(String port) {
		this.port = port;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
}
