/*
 * Turns a QQ login callback into OAuthListener calls. On success, the JSON response's access
 * token, open id and expiry are handed to the QqOAuth store, and the listener then gets that same
 * store. Cancels and UI errors pass straight through.
 */
package com.mirero.sns.auth;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqAuthListener implements IUiListener {
	final QqOAuth authStore;
	private final OAuthListener listener;
	private final Activity activity;

	QqAuthListener(QqOAuth authStore, OAuthListener listener, Activity activity) {
		this.authStore = authStore;
		this.listener = listener;
		this.activity = activity;

	}

	@Override
	public final void onCancel() {
		listener.onCancel();
	}

	@Override
	public final void onComplete(JSONObject response) {
		try {
			// A response without "ret" counts as success (code 0), and msg stays null unless "msg"
			// is present.
			int retCode = 0;
			String msg = null;
			if (response.has("ret")) {
				retCode = response.getInt("ret");
			}
			if (response.has("msg")) {
				msg = response.getString("msg");
			}

			if (retCode == 0) {
				// If any of these three keys is missing, getString throws JSONException, so the
				// listener gets onError with code -1.
				String openId = response.getString("openid");
				String accessToken = response.getString("access_token");
				String expires = response.getString("expires_in");

				// This runs before onComplete, so the listener gets the store already holding the
				// new values.
				authStore.presistOAuthInfo(accessToken, openId, expires);
				listener.onComplete(activity, authStore);
			} else {
				listener.onError(retCode, msg, null);
			}
		} catch (JSONException e) {
			listener.onError(-1, e.getMessage(), e);
		}
	}

	@Override
	public final void onError(UiError error) {
		// The error detail becomes the message of the Exception that is passed on.
		listener.onError(error.errorCode, error.errorMessage, new Exception(error.errorDetail));
	}

}
