package com.mirero.sns.auth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * A sign-in of one platform: its token, expiry and user id are kept in preferences of their own,
 * so a sign-in lasts until the token expires.
 */
public abstract class OAuthBase {

	/** How the platform signs in; 0 is its own SDK. */
	protected int mode;

	/** When set, a valid stored token is used instead of signing in again. */
	protected boolean ssoEnabled = true;

	private final SharedPreferences store;

	public OAuthBase(Context context, String prefsName) {
		store = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public String getAccessToken() {
		return store.getString("access_token", null);
	}

	public String getExpiredIn() {
		return store.getString("expires_in", null);
	}

	public String getUserId() {
		return store.getString("uid", null);
	}

	/** When the token was kept, in ms: its lifetime (expires_in, in s) runs from then. */
	public long getOAuthTime() {
		return store.getLong("oauth_time", 0L);
	}

	public void presistOAuthInfo(String accessToken, String userId, String expiresIn) {
		store.edit().putString("access_token", accessToken).putString("uid", userId).putString("expires_in", expiresIn)
				.putLong("oauth_time", System.currentTimeMillis()).commit();
	}

	public abstract boolean isTokenValid();

	public abstract boolean oauth(Activity activity, OAuthListener listener);
}
