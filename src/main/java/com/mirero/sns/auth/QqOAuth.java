package com.mirero.sns.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.Tencent;
import com.mirero.sns.AppConfig;

public final class QqOAuth extends OAuthBase implements SsoReturnListener {
	private Tencent tencentApi;

	public QqOAuth(Context context) {
		super(context, "tencent_qq_oauth_info");
		mode = 0;
		tencentApi = Tencent.createInstance(AppConfig.getQQAppID(context.getApplicationContext()), context);
	}

	@Override
	public final boolean isTokenValid() {
		boolean falg = false;
		try {
			String t = getAccessToken();
			// A null or non-numeric expiry throws NumberFormatException, and the token then counts
			// as invalid. For example, "3600" gives the time it was kept plus 3,600,000 ms.
			long expires = getOAuthTime() + Long.parseLong(getExpiredIn()) * 1000;
			if (!TextUtils.isEmpty(t)) {
				if ((expires != 0) && (System.currentTimeMillis() >= expires)) {
				} else {
					falg = true;
				}
			}
		} catch (NumberFormatException e) {
		}
		return falg;
	}

	@Override
	public final boolean oauth(Activity activity, OAuthListener listener) {
		// Login starts when SSO is off or no valid token is stored; a valid stored token
		// completes at once. The result is always false, whatever happens.
		if (!ssoEnabled || !isTokenValid()) {
			QqAuthListener adapter = new QqAuthListener(this, listener, activity);
			tencentApi.login(activity, "all", adapter);
		} else {
			listener.onComplete(activity, this);
		}
		return false;
	}

	@Override
	public final void onSsoAuthReturn(int requestCode, int resultCode, Intent data) {
		tencentApi.onActivityResult(requestCode, resultCode, data);
	}

	public final void share(Activity activity, Bundle params, IRequestListener listener) {
		// The stored open id and token are set on the SDK before every request so the share uses
		// the latest login.
		tencentApi.setOpenId(getUserId());
		tencentApi.setAccessToken(getAccessToken(), getExpiredIn());
		tencentApi.requestAsync("share/add_share", params, "POST", listener, null);
	}

}
