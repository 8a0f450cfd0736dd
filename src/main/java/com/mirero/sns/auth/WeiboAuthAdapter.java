/*
 * Turns a Weibo authorization callback into OAuthListener calls. On completion it reads the token,
 * expiry and uid from the bundle and checks them with Oauth2AccessToken. If the session is valid,
 * it hands them to store.presistOAuthInfo and then calls onComplete with that store. Dialog errors
 * and Weibo exceptions both report code 0.
 */
package com.mirero.sns.auth;

import android.app.Activity;
import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboAuthAdapter implements WeiboAuthListener {
	final AuthStore owner;
	private OAuthListener listener;
	private AuthStore store;
	private Activity activity;

	public WeiboAuthAdapter(AuthStore owner, Activity activity, OAuthListener listener, AuthStore store) {
		this.owner = owner;
		this.listener = listener;
		this.store = store;
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		listener.onCancel();
	}

	@Override
	public final void onComplete(Bundle bundle) {
		String t = bundle.getString("access_token");
		String expired = bundle.getString("expires_in");
		// The uid goes into the same argument slot that QqAuthListener fills with the QQ open id.
		String sinaUserId = bundle.getString("uid");
		Oauth2AccessToken mAccessToken = new Oauth2AccessToken(t, expired);
		// A missing or expired token is reported as an error.
		if (mAccessToken.isSessionValid()) {
			store.presistOAuthInfo(t, sinaUserId, expired);
			listener.onComplete(activity, store);
		} else {
			listener.onError(-1, "the token is missing or expired", null);
		}
	}

	@Override
	public final void onError(WeiboDialogError e) {
		// Dialog errors pass only their message, with no exception, while onWeiboException passes
		// the exception too.
		listener.onError(0, e.getMessage(), null);
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		listener.onError(0, e.getMessage(), e);
	}

}
