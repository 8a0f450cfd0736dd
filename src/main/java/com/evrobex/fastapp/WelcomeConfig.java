/*
 * Welcome screen settings from the server: a package name, a list of web URLs, a show flag and a
 * show time, plus the shared response fields.
 */
package com.evrobex.fastapp;

import java.util.Arrays;

/**
 * 欢迎界面对象信息
 *
 */
public final class WelcomeConfig extends BaseResponse {
	
	private static final long serialVersionUID = -7547310860277625710L;
	private String packageName;
	private String[] webUrls;
	private boolean show;
	/**
	 * An int with no unit given here; it stays 0 until set.
	 */
	private int showTime;

	public final String getPackageName() {
		return packageName;
	}

	public final int getShowTime() {
		return showTime;
	}

	public final String[] getWebUrls() {
		return webUrls;
	}

	public final boolean isShow() {
		return show;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final void setShow(boolean isShow) {
		show = isShow;
	}

	public final void setShowTime(int showTime) {
		this.showTime = showTime;
	}

	public final void setWebUrls(String[] webUrls) {
		this.webUrls = webUrls;
	}

	@Override
	public final String toString() {
		// Arrays.toString prints the URL list's elements, or "null" when the list is unset.
		return "Welcome [packageName=" + packageName + ", webUrls=" + Arrays.toString(webUrls) + ", isShow=" + show + ", showTime=" + showTime + "]";
	}
	
}
