package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the XG push SDK's registration, an outside service: no device is registered anywhere. */
public class XGPushManager {

	public static void registerPush(Context context) {
	}
}
