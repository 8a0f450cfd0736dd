/*
 * Looks up app ids from the application's manifest meta-data on each call, through the package
 * manager; the result is null when the app has no meta-data bundle or its package info can't be
 * found.
 */
package com.mirero.sns;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The platforms' app ids, from the manifest's meta-data QQ_APP_ID and WECHAT_APP_ID.
 */
public final class AppConfig {

	public static String getQQAppID(Context context) {
		return metaData(context, "QQ_APP_ID");
	}

	public static String getWechatAppID(Context context) {
		return metaData(context, "WECHAT_APP_ID");
	}

	private static String metaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : String.valueOf(info.metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
