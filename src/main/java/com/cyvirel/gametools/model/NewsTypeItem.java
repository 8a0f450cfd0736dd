/*
 * Data holder for a news category, with an id, a type and a name as strings, plain getters and
 * setters, and a toString that lists all three.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class NewsTypeItem extends BaseModel {
	private static final long serialVersionUID = -3312813810731802649L;
	private String id;
	private String newsType;
	private String newsName;

	public final String getId() {
		return id;
	}

	public final String getNewsName() {
		return newsName;
	}

	public final String getNewsType() {
		return newsType;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setNewsName(String newsName) {
		this.newsName = newsName;
	}

	public final void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	@Override
	public final String toString() {
		return "NewsTypeItem [id=" + id + ", newsType=" + newsType + ", newsName=" + newsName + "]";
	}

}
