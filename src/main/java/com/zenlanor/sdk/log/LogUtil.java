package com.zenlanor.sdk.log;

import android.util.Log;

/**
 * The SDK's logger. Messages may be null. Debug lines are dropped once the production level is
 * set.
 */
public class LogUtil {

	private static boolean production = false;

	public static void setProductionLogLevel() {
		production = true;
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(Class<?> cls, String msg) {
		e(cls.getSimpleName(), msg);
	}

	public static void i(Class<?> cls, String msg) {
		Log.i(cls.getSimpleName(), String.valueOf(msg));
	}

	public static void d(Class<?> cls, String msg) {
		if (!production) {
			Log.d(cls.getSimpleName(), String.valueOf(msg));
		}
	}
}
