package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the XG push SDK's settings, an outside service: the call is accepted, nothing is kept. */
public class XGPushConfig {

	public static void enableDebug(Context context, boolean debug) {
	}
}
