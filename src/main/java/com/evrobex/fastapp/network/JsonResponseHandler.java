/*
 * Receives the JSON result of one ApiClient post and forwards it to the client's listener, if any,
 * before the base callback's own handling. The method name and base URL are fixed when it is
 * constructed, while useCache, cacheKey and the listener are read from the client when the
 * response arrives.
 */
package com.evrobex.fastapp.network;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.JsonHttpCallback;

import org.apache.http.Header;
import org.json.JSONObject;

final class JsonResponseHandler extends JsonHttpCallback
{
	final ApiClient client;

	private String methodName;

	private String baseUrl;

	JsonResponseHandler(ApiClient client, String baseUrl, String methodUrlOnly)
	{
		this.client = client;
		this.methodName = methodUrlOnly;
		this.baseUrl = baseUrl;
		ApiClient.pair(baseUrl, methodUrlOnly);
		ApiClient.passthrough(baseUrl);
	}

	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse)
	{
		LogUtil.e(getClass().getSimpleName(), "errorResponse=" + (errorResponse == null ? null : errorResponse.toString()));
		if (client.listener != null)
		{
			client.listener.onRequestFail(methodName, error, errorResponse);
		}
		super.onFailure(error, errorResponse);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		LogUtil.e(getClass().getSimpleName(), "statusCode=" + statusCode + "\n response=" + response.toString());
		if (client.listener != null)
		{
			// Passes the client's current cache flag and key along with the response.
			client.listener.onRequestSuccess(methodName, statusCode, response, client.useCache, client.cacheKey);
		}
		super.onSuccess(statusCode, headers, response);
	}
}
