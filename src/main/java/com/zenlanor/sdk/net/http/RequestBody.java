package com.zenlanor.sdk.net.http;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * Request parameters over loopj's RequestParams, first of the one chain that every request-body
 * name of the tree stands in, with the no-argument getEntity() that ApiClient calls.
 */
public class RequestBody extends com.loopj.android.http.RequestParams {

	public HttpEntity getEntity() {
		try {
			return getEntity(null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
