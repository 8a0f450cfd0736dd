package com.weibo.sdk.android.a;

import android.app.Activity;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.b_2;

/**
 * Stand-in for the Weibo SDK's single sign-on helper (SsoHandler): no Weibo app is on the device,
 * so its sign-on never starts and callers fall back to the sign-in dialog.
 */
public class a {
	static String c;
	static String d;
	Activity g;
	int b;
	WeiboAuthListener e;
	b_2 h;

	boolean a(Activity activity, String appKey, String[] permissions, int requestCode) {
		return false;
	}
}
