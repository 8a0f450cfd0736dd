/*
 * Fills the request body with device identifiers read from a DeviceInfo, plus the session token,
 * and ignores the response body.
 */
package com.evrobex.fastapp.request;

import com.zenlanor.sdk.net.http.RequestParams;
import com.evrobex.fastapp.App;
import com.evrobex.fastapp.DeviceInfo;
import com.zenlanor.sdk.log.LogUtil;

import java.util.UUID;

import org.json.JSONObject;

public final class DeviceRequest extends BaseRequest {

	@Override
	public void makeRequestBodyData(Object data) {

		// data must be a DeviceInfo; any other type throws ClassCastException, and null fails at
		// the toString call below.
		DeviceInfo deviceInfo = (DeviceInfo) data;

		LogUtil.e("hf", "=====makeRequestBodyData=====" + deviceInfo.toString());

		requestBody = new RequestParams();

		requestBody.put("platform", deviceInfo.getPlatform());
		requestBody.put("android_id", deviceInfo.getAndroidId());
		requestBody.put("devices_id", deviceInfo.getIMEI());
		UUID deviceUuid = deviceInfo.getUUID();
		// The uuid is sent only when one is available.
		if (deviceUuid != null) {
			requestBody.put("uuid", deviceUuid.toString());
		}
		requestBody.put("mac_address", deviceInfo.getMacAddress());
		requestBody.put("token", App.getInst().getToken());
	}

	@Override
	public Object parserResponseDataEntity(JSONObject jsonObject) {
		return null;
	}
}
