/*
 * Callbacks a screen implements to take part in a RequestManager request: it supplies body and
 * header parameters, parses the response off the main thread, and receives the parsed result,
 * cached data or its own failure text.
 */
package com.evrobex.fastapp.network;

import com.zenlanor.sdk.net.http.RequestParams;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Title: 任务客户端获取数据协议
 * 
 */
public interface RequestDelegate
{
	void requestEnd(int statusCode, String urlBase, Object data, boolean useCache, String cacheKey);

	RequestParams makeRequestBody();

	Map<String, String> makeRequestHeader();

	/** 初始化请求失败提示内容 */
	String initRequestFailToastText();

	/** 在子任务线程中解析数据 */
	Object onTaskParseringRequestData(String methodName, int statusCode, JSONObject response, boolean useCache, String cacheKey);

	void onCacheData(String methodUrlOnly, String cacheKey, Object data);

}
