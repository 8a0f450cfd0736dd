package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK, an outside sign-in service that is not rebuilt: sign-in answers at
 * once with an open id and a token made from the app id, valid for a day; a request answers ret
 * 0 when it carries the token it was given, else ret 100030 (not signed in); a share answers ret 0
 * when it has a title and a target address, else an error.
 */
public class Tencent {

	private final String appId;
	private String openId;
	private String accessToken;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		try {
			listener.onComplete(new JSONObject().put("ret", 0).put("openid", "openid-" + appId)
					.put("access_token", "token-" + appId + "-" + scope).put("expires_in", "86400"));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
		try {
			boolean signedIn = accessToken != null && openId != null;
			listener.onComplete(new JSONObject().put("ret", signedIn ? 0 : 100030).put("msg", signedIn ? "ok" : "not signed in")
					.put("path", graphPath), state);
		} catch (JSONException e) {
			listener.onException(e, state);
		}
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (params.getString("title") == null || params.getString("targetUrl") == null) {
			listener.onError(new UiError(-6, "title or targetUrl missing", null));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("ret", 0));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), null));
		}
	}
}
