package com.tencent.mm.sdk.a;

import android.content.Context;

/** Stand-in for the WeChat SDK's API factory (WXAPIFactory). */
public class m {

	public static e createWXAPI(Context context, String appId) {
		return new e(context);
	}
}
