package com.zenlanor.sdk.net.http;

import android.os.Message;

/** loopj's JsonHttpResponseHandler, held until its reply is handled, as AsyncHttpResponseHandler is. */
public class JsonHttpCallback extends com.loopj.android.http.JsonHttpResponseHandler {
	@Override
	protected void sendMessage(Message msg) {
		AsyncHttpResponseHandler.PENDING.add(this);
		super.sendMessage(msg);
	}

	@Override
	public void onFinish() {
		AsyncHttpResponseHandler.PENDING.remove(this);
	}
}
