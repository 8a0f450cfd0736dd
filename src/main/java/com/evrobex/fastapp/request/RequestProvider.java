/*
 * Contract for request builders: make methods prepare headers and body from a caller object,
 * getters return them, and a parser turns response JSON into a result.
 */
package com.evrobex.fastapp.request;

import com.zenlanor.sdk.net.http.RequestParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestProvider {

	public void makeRequestHeaderData(Object data);
	public void makeRequestBodyData(Object data);
	public Map<String, String> getRequestHeaderData();
	public RequestParams getRequestBodyData();
	public Object parserResponseDataEntity(JSONObject jsonObject) throws JSONException;

}
