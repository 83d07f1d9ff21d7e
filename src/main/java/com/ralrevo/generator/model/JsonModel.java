/*
 * Response body for the JSON endpoints: a success flag, a message text and an optional payload.
 * success starts as true, so a handler only has to change it when something fails.
 */
package com.ralrevo.generator.model;

import java.io.Serializable;

/**
 * JSON返回模型
 * 
 */
public class JsonModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private boolean success = true;		//是否成功
	private String message;		//提示信息
	private Object data;		//返回数据
	
	public boolean isSuccess() {
		return success;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public Object getData() {
		return data;
	}
	
	public void setData(Object data) {
		this.data = data;
	}
	
}
