/*
 * Serializable base model whose only instance state is a total record count, defaulting to 0.
 */
package com.evrobex.fastapp;

import java.io.Serializable;

/**
 * 基础数据模型
 *
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 6943569833212953501L;
	/**
	 * 总记录数
	 */
	protected int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
