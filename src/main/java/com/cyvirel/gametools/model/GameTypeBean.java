/*
 * Holds one type entry: a string id and type, an int count, an int app type and an icon url. App
 * type is an int here, while GameBean keeps app_type as text and parses it only when it builds a
 * DownloadItem. Accessors use camel-case names.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class GameTypeBean extends BaseModel {
	private static final long serialVersionUID = -4404588355498789499L;
	/**
	 * id
	 */
	private String id;
	/**
	 * type
	 */
	private String type;
	/**
	 * 游戏数量
	 */
	private int count;
	/***
	 * App_type 应用类型
	 */
	private int appType;
	/***
	 * Icon_url 图标Url
	 */
	private String iconUrl;

	public final int getAppType() {
		return appType;
	}

	public final int getCount() {
		return count;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final String getId() {
		return id;
	}

	public final String getType() {
		return type;
	}

	/**
	 * App_type 应用类型
	 */
	public final void setAppType(final int app_type) {
		appType = app_type;
	}

	public final void setCount(final int count) {
		this.count = count;
	}

	public final void setIconUrl(final String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final void setId(final String id) {
		this.id = id;
	}

	public final void setType(final String type) {
		this.type = type;
	}

	/**
	 * Leaves iconUrl out of the printed text.
	 */
	@Override
	public final String toString() {
		return "GameTypeBean [id=" + id + ", type=" + type + ", count=" + count + ", appType=" + appType + "]";
	}

}
