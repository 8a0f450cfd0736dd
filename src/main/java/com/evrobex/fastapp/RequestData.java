/*
 * Common request parameters held in public fields with no accessors: a token, type and id filters,
 * limit and offset, a comment type and a user id.
 */
package com.evrobex.fastapp;

/**
 * 通用请求数据
 *
 */
public class RequestData extends BaseModel {
	
	private static final long serialVersionUID = -5139529369758144468L;
	public String token;
	public String appType;
	public String gameType;
	public String gameId;
	public String newsId;
	/**
	 * Both limit and offset are 0 until assigned.
	 */
	public int limit;
	public int offset;
	public int commentType;
	public String userId;
	
	@Override
	public String toString() {
		return "RequestData [token=" + token + ", appType=" + appType + ", gameType=" + gameType + ", gameId=" + gameId + ", newsId=" + newsId + ", limit=" + limit + ", offset=" + offset + ", commentType=" + commentType + ", userId=" + userId + "]";
	}
	
}
