/*
 * Carries paging input and output: pageNo and pageSize go into CommonDao.queryByPage, which fills
 * in total and rows. With the defaults, page 1 of size 10, the query reads from offset 0 and
 * returns up to 10 rows.
 */
package com.ralrevo.generator.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页模型
 * 
 */
public class PageModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The page number starts at 1.
	 */
	private int pageNo = 1;		//当前页
	private int pageSize = 10;		//每页条数
	private long total;		//总条数
	private List<?> rows;		//当前页数据
	
	public int getPageNo() {
		return pageNo;
	}
	
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public long getTotal() {
		return total;
	}
	
	public void setTotal(long total) {
		this.total = total;
	}
	
	public List<?> getRows() {
		return rows;
	}
	
	public void setRows(List<?> rows) {
		this.rows = rows;
	}
	
}
