/*
 * Base for the app's requests: it adds the value of YxptApp's getSingKeyString() as singner_key to
 * both the body and the headers, and gives subclasses toAbsoluteUrl.
 */
package com.cyvirel.gametools.request;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.gametools.YxptApp;
import com.zenlanor.sdk.net.http.RequestParams;

public class BaseRequest extends com.evrobex.fastapp.request.BaseRequest
{
    public BaseRequest(Context context)
    {
    }

    // Paths starting with "/" are resolved against the CDN host; empty input yields null
    protected static String toAbsoluteUrl(String url)
    {
        if (TextUtils.isEmpty(url))
            url = null;
        else if (url.startsWith("/"))
            url = "http://cdn.example" + url;
        return url;
    }

    @Override
    public RequestParams getRequestBodyData()
    {
        // The key goes into whatever requestBody the subclass built in makeRequestBodyData, just
        // before the superclass returns it.
        this.requestBody.put("singner_key", YxptApp.getAppInstance().getSingKeyString());
        return super.getRequestBodyData();
    }

    @Override
    public void makeRequestHeaderData(Object requestData)
    {
        super.makeRequestHeaderData(requestData);
        // The key is added after the superclass call, so the superclass fills requestHeaders
        // first.
        this.requestHeaders.put("singner_key", YxptApp.getAppInstance().getSingKeyString());
    }
}
