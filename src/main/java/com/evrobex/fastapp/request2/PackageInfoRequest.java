/*
 * Builds a package info request body from a WelcomeConfig's package name and a token field, and
 * parses the response by extracting its data object.
 */
package com.evrobex.fastapp.request2;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.WelcomeConfig;
import com.evrobex.fastapp.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageInfoRequest extends BaseRequest
{

	@Override
	public final void makeRequestBodyData(Object requestData)
	{
		WelcomeConfig config = (WelcomeConfig)requestData;
		LogUtil.e(getClass().getSimpleName(), "=====makeRequestBodyData=====" + config.toString());
		requestBody = new RequestParams();
		requestBody.put("packname", config.getPackageName());
		requestBody.put("token", "YOUR_API_TOKEN");
	}

	@Override
	public final Object parserResponseDataEntity(JSONObject responseJsonObject)
		throws JSONException
	{
		JSONObject dataJsonObject = null;
		if (responseJsonObject != null)
		{
			if (responseJsonObject.has("data"))
			{
				// The result is null when the response is null or has no data key. A data value
				// that is not a JSON object makes getJSONObject throw JSONException to the caller.
				dataJsonObject = responseJsonObject.getJSONObject("data");
				LogUtil.e(getClass().getSimpleName(), dataJsonObject.toString());
			}
		}

		return dataJsonObject;
	}

}
