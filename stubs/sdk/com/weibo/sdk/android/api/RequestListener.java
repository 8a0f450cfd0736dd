package com.weibo.sdk.android.api;

import com.weibo.sdk.android.WeiboException;

/** Stand-in for the Weibo SDK's request callback. */
public interface RequestListener {
	void onComplete(String response);

	void onError(WeiboException e);
}
