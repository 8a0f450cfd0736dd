/*
 * Holds one menu entry: an int id, a title, an int background resource id and a showing flag.
 * showing starts as true, so a new item counts as shown until setShowing(false) is called.
 * toString omits that flag.
 */
package com.cyvirel.gametools.model;

import com.evrobex.fastapp.BaseModel;

public final class MainMenuItem extends BaseModel {
	private static final long serialVersionUID = -7175309693134934088L;

	private int id;
	private String title;
	private int backgroundResourceId;

	private boolean showing = true;

	public final int getBackgroundResourceId() {
		return backgroundResourceId;
	}

	public final int getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final boolean isShowing() {
		return showing;
	}

	public final void setBackgroundResourceId(final int backgroundResourceId) {
		this.backgroundResourceId = backgroundResourceId;
	}

	public final void setId(final int id) {
		this.id = id;
	}

	public final void setShowing(final boolean showing) {
		this.showing = showing;
	}

	public final void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public final String toString() {
		return "MainMenuItem [id=" + id + ", title=" + title + ", backgroundResourceId=" + backgroundResourceId + "]";
	}

}
