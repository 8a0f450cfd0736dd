/*
 * Carries one successful response off the main thread: doInBackground asks the manager's delegate
 * to parse it, and onPostExecute hands the parsed object, with the original status, method name
 * and cache details, to RequestManager.requestEnd.
 */
package com.evrobex.fastapp.network;

import android.os.AsyncTask;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.activity.BaseActivity;

import org.json.JSONObject;

/**
 * 在后台线程中解析响应数据，完成后通知RequestManager
 */
final class ResponseParseTask extends AsyncTask<Void, Void, Object>
{
	final RequestManager manager;

	private JSONObject response = null;

	private int statusCode;

	private String methodName = null;

	private boolean useCache;

	private String cacheKey;

	ResponseParseTask(RequestManager requestManager, String methodUrlOnly, JSONObject response, int statusCode,
			boolean useCache, String cacheKey)
	{
		this.manager = requestManager;
		this.methodName = methodUrlOnly;
		this.response = response;
		this.statusCode = statusCode;
		this.useCache = useCache;
		this.cacheKey = cacheKey;
	}

	@Override
	protected final Object doInBackground(Void... params)
	{
		Object data = null;
		// A null response or a missing delegate yields null data, which is still passed to
		// requestEnd so the request still finishes.
		if (response != null)
		{
			if (manager.listener != null)
			{
				data = manager.listener.onTaskParseringRequestData(methodName, statusCode, response, useCache, cacheKey);
			}
		}
		else
		{
			LogUtil.e(BaseActivity.class.getSimpleName(), "parser response the response is null in task doInBackground");
		}
		return data;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		// Runs on the main thread, so the delegate's requestEnd and the dialog dismissal happen
		// there.
		manager.requestEnd(statusCode, methodName, result, useCache, cacheKey);
	}
}
