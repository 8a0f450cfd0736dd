/*
 * Builds the app's external-storage directory path, ending in a slash, once at class load.
 */
package com.evrobex.fastapp.util;

import android.os.Environment;

public final class StoragePaths
{
	/**
	 * 应用在外部存储上的目录
	 */
	public static final String appStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/95yxpt/";
}
