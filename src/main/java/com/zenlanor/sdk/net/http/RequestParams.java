package com.zenlanor.sdk.net.http;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * loopj's RequestParams with the no-argument getEntity() that ApiClient calls.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {

	public HttpEntity getEntity() {
		try {
			return getEntity(null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
