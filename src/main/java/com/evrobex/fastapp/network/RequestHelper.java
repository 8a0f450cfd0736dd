/*
 * Runs one request through an ApiClient in the order it needs: the reload and cache flags, the
 * signed headers from the listener, the body from the listener, then the post.
 */
package com.evrobex.fastapp.network;

import android.content.Context;

import com.zenlanor.sdk.log.LogUtil;

/**
 * 具备秘钥加密功能的任务请求类
 * 
 */
public final class RequestHelper
{
	private Context context;

	private ApiClient client = null;

	private RequestListener listener = null;

	public RequestHelper(Context context)
	{
		this.context = context;
		client = new ApiClient(context);
	}

	public RequestHelper(Context context, RequestListener listener)
	{
		this.context = context;
		this.listener = listener;
		client = new ApiClient(context, listener);
	}

	public final void doRequest(String methodUrlOnly, boolean useCache, boolean reload)
	{
		// Nothing is sent without a listener, since both the headers and the body come from it.
		if (this.listener != null)
		{
			client.setReload(reload);
			client.setCache(useCache);
			client.setRequestHeader(methodUrlOnly, listener.makeRequestHeader());
			client.setRequestBody(listener.makeRequestBody());
			client.doPost(methodUrlOnly);
		}
		else
		{
			LogUtil.e(getClass().getSimpleName(), "you must set NetworkDataInterface !");
		}
	}

	public final void setNetworkRequestListener(RequestListener listener)
	{
		this.listener = listener;
		if (client == null)
		{
			client = new ApiClient(context);
		}
		// Replaces the listener on both this helper and its client.
		client.setNetworkRequestListener(listener);
	}
}
