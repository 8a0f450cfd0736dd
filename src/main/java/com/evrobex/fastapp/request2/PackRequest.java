/*
 * Builds the request body for a package request from an UpdateInfo, sending its package name under
 * packname along with a token field. The response parser returns null for every response, so
 * callers never receive a parsed entity from this request.
 */
package com.evrobex.fastapp.request2;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.UpdateInfo;
import com.evrobex.fastapp.request.BaseRequest;

import org.json.JSONObject;

public final class PackRequest extends BaseRequest
{

	@Override
	public final void makeRequestBodyData(Object requestData)
	{
		UpdateInfo pack = (UpdateInfo)requestData;
		LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + pack.toString());
		requestBody = new RequestParams();
		requestBody.put("packname", pack.getPackname());
		requestBody.put("token", "YOUR_API_TOKEN");
	}

	@Override
	public final Object parserResponseDataEntity(JSONObject responseJsonObject)
	{
		return null;
	}

}
