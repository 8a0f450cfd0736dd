/*
 * Update description from the server: the target package and app name, the new version code and
 * name, the APK URL and an auto-update flag, plus the shared response fields.
 */
package com.evrobex.fastapp;

/**
 * 应用更新对象信息
 *
 */
public final class UpdateInfo extends BaseResponse {

	private static final long serialVersionUID = 8272840834433490490L;
	private String packname;
	private String appName;
	/**
	 * Kept as an int alongside the free-form versionName string; nothing here compares the two.
	 */
	private int versionCode;
	private String versionName;
	/**
	 * 应用更新的Url地址
	 */
	private String apkUrl;
	/**
	 * False unless the response sets it.
	 */
	private boolean autoUpdate;

	public final String getApkUrl() {
		return apkUrl;
	}

	public final String getAppName() {
		return appName;
	}

	public final String getPackname() {
		return packname;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final boolean isAutoUpdate() {
		return autoUpdate;
	}

	public final void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAutoUpdate(boolean isAutoUpdate) {
		this.autoUpdate = isAutoUpdate;
	}

	public final void setPackname(String packname) {
		this.packname = packname;
	}

	public final void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public final String toString() {
		// Prints only the update fields, not the inherited status, error or token.
		return "Update [packname=" + packname + ", appName=" + appName + ", versionCode=" + versionCode + ", versionName=" + versionName + ", apkUrl=" + apkUrl + ", isAutoUpdate=" + autoUpdate + "]";
	}

}
