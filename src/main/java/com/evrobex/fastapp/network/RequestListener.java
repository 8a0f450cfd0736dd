/*
 * Callbacks the network layer uses during a request: supply header parameters and body, receive
 * cache hits, success or failure; RequestManager implements it and ends each request in
 * requestEnd.
 */
package com.evrobex.fastapp.network;

import com.zenlanor.sdk.net.http.RequestParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求监听
 * 
 */
public interface RequestListener
{
	RequestParams makeRequestBody();

	Map<String, String> makeRequestHeader();

	void onRequestFail(String methodName, Throwable e, JSONObject errorResponse);

	/** 请求成功的回调，在httpclient内部处理 */
	void onRequestSuccess(String methodUrlOnly, int statusCode, JSONObject response, boolean useCache, String cacheKey);

	void requestEnd(int statusCode, String methodName, Object data, boolean useCache, String cacheKey);

	void onCacheData(String methodUrlOnly, String cacheKey, Object data);

}
