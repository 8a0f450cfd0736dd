package com.mirero.sns.auth;

import android.app.Activity;
import android.content.Context;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.b_2;

/**
 * The Weibo sign-in: a stored token is used while it is valid, otherwise Weibo's sign-in dialog
 * asks again.
 */
public class AuthStore extends OAuthBase {

	public AuthStore(Context context) {
		super(context, "sina_weibo_oauth_info");
		mode = 1;
	}

	@Override
	public boolean isTokenValid() {
		// the token's lifetime runs from when it was kept, not from now
		try {
			long left = getOAuthTime() / 1000 + Long.parseLong(getExpiredIn()) - System.currentTimeMillis() / 1000;
			return new Oauth2AccessToken(getAccessToken(), String.valueOf(left)).isSessionValid();
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public boolean oauth(Activity activity, OAuthListener listener) {
		if (!ssoEnabled || !isTokenValid()) {
			new b_2().startAuthDialog(activity, new WeiboAuthAdapter(this, activity, listener, this));
		} else {
			listener.onComplete(activity, this);
		}
		return false;
	}
}
