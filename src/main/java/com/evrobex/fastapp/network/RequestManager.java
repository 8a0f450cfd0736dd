/*
 * Sits between the network layer and a screen's RequestDelegate. It implements RequestListener for
 * its own RequestHelper and forwards the body, header and cache callbacks to the delegate. A
 * successful response is parsed in a ResponseParseTask and a failure shows a toast; both paths end
 * in requestEnd, which passes the result on and closes the progress dialog if one is used. Each
 * delegate call is skipped when no delegate is set.
 */
package com.evrobex.fastapp.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.zenlanor.sdk.net.http.RequestParams;

import java.util.Map;

import org.json.JSONObject;

public final class RequestManager implements RequestListener
{
	private RequestHelper requester = null;

	private ProgressDialog progressDialog = null;

	private Context context;

	private boolean showProgress = false;

	/**
	 * Read directly by ResponseParseTask so that parsing runs on its worker thread.
	 */
	RequestDelegate listener = null;

	public RequestManager(Context context)
	{
		this.context = context;
		requester = new RequestHelper(context, this);
	}

	public RequestManager(Context applicationContext, RequestDelegate networkInterface)
	{
		this.context = applicationContext;
		this.listener = networkInterface;
		requester = new RequestHelper(applicationContext, RequestManager.this);
	}

	private ProgressDialog getProgressDialog(Context context)
	{
		// Created and shown once with the first context passed in, then reused afterwards.
		if (progressDialog == null)
		{
			progressDialog = ProgressDialog.show(context, "测试", "2秒后自动消失！");
		}
		return progressDialog;
	}

	public final void doRequest(String methodName, boolean useCache, boolean reload)
	{
		if (showProgress)
		{
			getProgressDialog(context).show();
		}
		requester.doRequest(methodName, useCache, reload);
	}

	@Override
	public final RequestParams makeRequestBody()
	{
		return listener != null ? listener.makeRequestBody() : null;
	}

	@Override
	public final Map<String, String> makeRequestHeader()
	{
		return listener != null ? listener.makeRequestHeader() : null;
	}

	@Override
	public final void onCacheData(String methodUrlOnly, String cacheKey, Object data)
	{
		if (listener != null)
		{
			listener.onCacheData(methodUrlOnly, cacheKey, data);
		}
	}

	@Override
	public final void onRequestFail(String methodName, Throwable e, JSONObject errorResponse)
	{
		// A delegate without its own text gets the default one.
		String failText = listener == null ? null : listener.initRequestFailToastText();
		Toast.makeText(context, failText == null ? "get request data fail" : failText, Toast.LENGTH_SHORT).show();
		// Status -1 marks a failure; the error JSON, which may be null, is passed as the data, and
		// caching is reported as off.
		requestEnd(-1, methodName, errorResponse, false, null);
	}

	@Override
	public final void onRequestSuccess(String methodUrlOnly, int statusCode, JSONObject response, boolean useCache,
			String cacheKey)
	{
		// 在异步线程中解析数据
		ResponseParseTask parseTask = new ResponseParseTask(this, methodUrlOnly, response, statusCode, useCache,
				cacheKey);
		// requestEnd follows from the task's onPostExecute on the main thread, once parsing is
		// done.
		parseTask.execute();

	}

	@Override
	public final void requestEnd(int statusCode, String urlBase, Object data, boolean useCache, String cacheKey)
	{
		if (listener != null)
		{
			listener.requestEnd(statusCode, urlBase, data, useCache, cacheKey);
		}
		if (showProgress)
		{
			getProgressDialog(context).dismiss();
		}
	}

	public final void setNetworkListener(RequestDelegate networkInterface)
	{
		this.listener = networkInterface;
	}

	public final void setUsedProgressDialog(boolean use)
	{
		this.showProgress = use;
	}
}
