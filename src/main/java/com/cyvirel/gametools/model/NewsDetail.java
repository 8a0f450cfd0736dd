/*
 * Holds the body of one news item, both as HTML and as plain text, together with the id, newsId
 * and gameCode fields that NewsBean also carries. It uses the same serialVersionUID value as
 * NewsBean, but the class names still differ, so Java serialization never treats one as the other.
 * toString prints the full HTML and the full text, so its output grows with the article.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class NewsDetail extends BaseModel {
	private static final long serialVersionUID = -3312813810731802649L;

	/**
	 * id 新闻id
	 */
	private String id;
	/**
	 * NewsId 新闻NewsId
	 */
	private String newsId;
	/**
	 * NewsContentHtml 新闻内容
	 */
	private String newsContentHtml;
	/**
	 * News_content 新闻类容
	 */
	private String newsContent;

	/**
	 * gameCode 游戏Code
	 */
	private String gameCode;

	public final String getGameCode() {
		return gameCode;
	}

	public final String getId() {
		return id;
	}

	public final String getNewsContent() {
		return newsContent;
	}

	public final String getNewsContentHtml() {
		return newsContentHtml;
	}

	public final String getNewsId() {
		return newsId;
	}

	public final void setGameCode(final String gameCode) {
		this.gameCode = gameCode;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final void setNewsContent(final String newsContent) {
		this.newsContent = newsContent;
	}

	public final void setNewsContentHtml(final String newsContentHtml) {
		this.newsContentHtml = newsContentHtml;
	}

	public final void setNewsId(final String newsId) {
		this.newsId = newsId;
	}

	@Override
	public final String toString() {
		return "NewsDetail [id=" + id + ", newsId=" + newsId + ", newsContentHtml=" + newsContentHtml
				+ ", newsContent=" + newsContent + ", gameCode=" + gameCode + "]";
	}
}
