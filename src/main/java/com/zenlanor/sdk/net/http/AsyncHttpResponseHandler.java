package com.zenlanor.sdk.net.http;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.os.Message;

/**
 * loopj's AsyncHttpResponseHandler, held until its reply is handled. loopj 1.4.4 hands messages to a handler
 * that holds this one only through a WeakReference, so a reply is lost when nothing else holds it; each
 * handler is held here from its first message until its FINISH is handled.
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	static final Set<Object> PENDING = Collections.synchronizedSet(new HashSet<Object>());

	@Override
	protected void sendMessage(Message msg) {
		PENDING.add(this);
		super.sendMessage(msg);
	}

	@Override
	public void onFinish() {
		PENDING.remove(this);
	}
}
