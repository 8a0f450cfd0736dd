/*
 * HTTP response handler for checking an existing temporary user. On a success reply with data, it
 * copies is_already_bind onto the stored user and hands the user back to the welcome activity
 * through setUser. Failures are only logged and leave the user unchanged.
 */
package com.evrobex.fastapp.activity;

import android.text.TextUtils;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.AsyncHttpResponseHandler;
import com.evrobex.fastapp.UserBean;

import org.json.JSONObject;

final class RegisterTempUserResponseHandler extends AsyncHttpResponseHandler {
	final FastAppWelcomeActivity activity;
	private final UserBean tempUser;
    RegisterTempUserResponseHandler(FastAppWelcomeActivity activity, UserBean localUser) {
		super();
		this.activity = activity;
		tempUser = localUser;
    }
	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		LogUtil.e(getClass().getSimpleName(), (new StringBuilder("onFailure content:\n")).append(content).toString());
	}
	@Override
	public final void onSuccess(int statusCode, String content) {
		LogUtil.e(getClass().getSimpleName(), (new StringBuilder("onSuccess content:\n")).append(content).toString());
		try {
			if(!TextUtils.isEmpty(content)) {
				JSONObject jo = new JSONObject(content);
				if(jo.has("status")) {
					String status = jo.getString("status");
					if("success".equals(status)) {
						if(jo.has("data")) {
							JSONObject dataJsonObj = jo.getJSONObject("data");
							if(dataJsonObj != null) {
								// The user is stored only when is_already_bind is present; a
								// success reply without it leaves the activity's user untouched.
								if(dataJsonObj.has("is_already_bind")) {
									//是否已经绑定过用户
									tempUser.setAlreadyBinding(dataJsonObj.getBoolean("is_already_bind"));
									activity.setUser(tempUser);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after parsing, and also when malformed JSON threw and was caught above.
		super.onSuccess(statusCode, content);
	}
}
