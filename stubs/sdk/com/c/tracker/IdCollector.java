package com.c.tracker;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the stats SDK's device ids: the Android id, the package and the build's fingerprint. */
final class IdCollector {
	static String[] collect(Context context) {
		return new String[] { Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
				context.getPackageName(), android.os.Build.FINGERPRINT };
	}
}
