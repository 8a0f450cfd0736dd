package com.weibo.sdk.android;

import android.text.TextUtils;

/** Stand-in for the Weibo SDK's token: valid while it is set and its seconds have not run out. */
public class Oauth2AccessToken {

	private final String token;
	private final long expiresAt;

	public Oauth2AccessToken(String token, String expiresIn) {
		this.token = token;
		long seconds;
		try {
			seconds = Long.parseLong(expiresIn);
		} catch (NumberFormatException e) {
			seconds = 0;
		}
		expiresAt = System.currentTimeMillis() + seconds * 1000;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresAt;
	}
}
