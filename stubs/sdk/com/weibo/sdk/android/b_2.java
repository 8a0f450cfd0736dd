package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK's entry (Weibo), an outside sign-in service that is not rebuilt: its
 * sign-in dialog answers at once with a token made from the app key, valid for a day.
 */
public class b_2 {

	/** The app key. */
	public static String b = "0000000001";

	public void startAuthDialog(Context context, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", "token-" + b);
		values.putString("expires_in", "86400");
		values.putString("uid", "uid-" + b);
		listener.onComplete(values);
	}
}
