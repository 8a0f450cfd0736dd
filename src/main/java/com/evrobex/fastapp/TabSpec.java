/*
 * Description of one tab: an icon drawable, a background resource id, a label, a tag and the
 * Intent the tab holds, each set and read through plain accessors.
 */
package com.evrobex.fastapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * 应用标签页的描述
 *
 */
public final class TabSpec extends BaseModel {

	private static final long serialVersionUID = 7519594896270816366L;
	/**
	 * Held as a Drawable object, unlike the background, which is kept as a resource id.
	 */
	private Drawable tabIcon;
	/**
	 * Stays 0 until set; Android never assigns 0 as a resource id, so 0 means none was given.
	 */
	private int tabBackgroundResourceId;
	private String tabLabel;
	private String tabSpecTag;
	private Intent intent;
	
	public final Intent getIntent() {
		return intent;
	}
	
	public final int getTabBackgroundResourceId() {
		return tabBackgroundResourceId;
	}
	
	public final Drawable getTabIcon() {
		return tabIcon;
	}
	
	public final String getTabLabel() {
		return tabLabel;
	}
	
	public final String getTabSpecTag() {
		return tabSpecTag;
	}
	
	public final void setIntent(Intent intent) {
		this.intent = intent;
	}
	
	public final void setTabBackgroundResourceId(int tabBackgroundResourceId) {
		this.tabBackgroundResourceId = tabBackgroundResourceId;
	}
	
	public final void setTabIcon(Drawable tabIcon) {
		this.tabIcon = tabIcon;
	}
	
	public final void setTabLabel(String tabLabel) {
		this.tabLabel = tabLabel;
	}
	
	public final void setTabSpecTag(String tabSpecTag) {
		this.tabSpecTag = tabSpecTag;
	}
}
