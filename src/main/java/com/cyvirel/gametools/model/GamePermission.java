/*
 * Holds one permission entry as four strings (name, title, des and level), with level kept as text
 * rather than a number. GameBean keeps a list of these, and GamePermissionListAdapter hands each
 * one to a row view's setData. toString prints all four, so they also appear when GameBean prints
 * its list.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class GamePermission extends BaseModel {
	private static final long serialVersionUID = -8494556742110895325L;

	/**
	 * name
	 */
	private String name;
	/**
	 * title
	 */
	private String title;
	/**
	 * des
	 */
	private String des;
	/**
	 * level
	 */
	private String level;

	public final String getDes() {
		return des;
	}

	public final String getLevel() {
		return level;
	}

	public final String getName() {
		return name;
	}

	public final String getTitle() {
		return title;
	}

	public final void setDes(final String des) {
		this.des = des;
	}

	public final void setLevel(final String level) {
		this.level = level;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public final String toString() {
		return "GamePermission [name=" + name + ", title=" + title + ", des=" + des + ", level=" + level + "]";
	}

}
