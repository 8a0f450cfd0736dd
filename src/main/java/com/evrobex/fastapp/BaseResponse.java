/*
 * Common fields of a parsed server response: a success status, error code and message, total count
 * and token.
 */
package com.evrobex.fastapp;

/**
 * Server返回的基础Json解析类
 *
 */
public class BaseResponse extends BaseModel {
	
	private static final long serialVersionUID = 2160788603941529233L;
	/**
	 * False until set, so a response never marked successful reads as failed.
	 */
	private boolean status;
	private String errorCode;
	private String errorMessage;
	/**
	 * Backs getTotalCount and setTotalCount in place of the inherited totalCount field, which
	 * these overrides leave at 0.
	 */
	private int total;
	private String token;
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public boolean getStatus() {
		return status;
	}
	
	public String getToken() {
		return token;
	}
	
	@Override
	public int getTotalCount() {
		return total;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public void setStatus(boolean status) {
		this.status = status;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	@Override
	public void setTotalCount(int total) {
		this.total = total;
	}
	
	@Override
	public String toString() {
		return "BaseJson [status=" + status + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", totalCount=" + total + ", token=" + token + "]";
	}
	
}
