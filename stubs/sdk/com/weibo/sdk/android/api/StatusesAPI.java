package com.weibo.sdk.android.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;

/**
 * Stand-in for the Weibo SDK's status API, an outside service: a status posted with a valid token
 * answers the new status (its text) as JSON; with no valid token, or no text, it fails.
 */
public class StatusesAPI {

	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		if (!token.isSessionValid() || content == null || content.length() == 0) {
			listener.onError(new WeiboException(token.isSessionValid() ? "empty status" : "invalid token"));
			return;
		}
		try {
			listener.onComplete(new JSONObject().put("text", content).toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
