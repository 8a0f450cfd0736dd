/*
 * Builds default request data: the make methods each replace the header map or body params, and
 * the session token from App goes into both, into the body again on each read; parsing returns the
 * response's "data" object.
 */
package com.evrobex.fastapp.request;

import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.App;
import com.zenlanor.sdk.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest implements RequestProvider {

	protected Map<String, String> requestHeaders;
	protected RequestParams requestBody;

	@Override
	public void makeRequestHeaderData(Object data) {

		requestHeaders = new HashMap<String, String>();
		requestHeaders.put("token", App.getInst().getToken());
	}

	@Override
	public void makeRequestBodyData(Object data) {
		requestBody = new RequestParams();
	}

	@Override
	public Map<String, String> getRequestHeaderData() {
		return requestHeaders;
	}

	@Override
	public RequestParams getRequestBodyData() {
		// Needs makeRequestBodyData first, since requestBody starts null.
		requestBody.put("token", App.getInst().getToken());
		return requestBody;
	}

	public void makeRequestData(boolean isUpdate, int meetingId) {

	}

	@Override
	public Object parserResponseDataEntity(JSONObject jsonObject) throws JSONException {

		JSONObject data = null;
        // Without a response or a "data" key the result is null; a "data" value that is not an
        // object makes getJSONObject throw JSONException.
        if (jsonObject != null&&jsonObject.has("data")) {
        	data = jsonObject.getJSONObject("data");
        	LogUtil.e(getClass().getSimpleName(), data.toString());
        }

		return data;
	}

}
