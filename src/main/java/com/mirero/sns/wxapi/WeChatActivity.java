/*
 * Handles intents as a base activity whose subclasses supply the result text. It passes the launch
 * intent and any later intent to wxApi, with itself as handler. onResp maps the response code,
 * reports it to the static share callback and closes the activity, as onReq also does.
 */
package com.mirero.sns.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.a.b;
import com.tencent.mm.sdk.a.e;
import com.tencent.mm.sdk.a.f;
import com.tencent.mm.sdk.a.m;
import com.mirero.sns.AppConfig;
import com.mirero.sns.share.ShareCallback;

public abstract class WeChatActivity extends Activity implements f {
	protected static ShareCallback shareCallback;

	public static void setShareCallback(ShareCallback shareCallback) {
		WeChatActivity.shareCallback = shareCallback;
	}

	protected abstract String getResultText(int errorCode);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = m.createWXAPI(this, AppConfig.getWechatAppID(getApplicationContext()));

		wxApi.handleIntent(getIntent(), this);

	}

	private e wxApi;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(com.tencent.mm.sdk.a.a req) {
		req.getType();
		this.finish();
	}

	@Override
	public void onResp(b resp) {
		int errorCode = resp.a;
		// The code is mapped like this: -4 becomes -2, -2 becomes -1, 0 stays 0, and any other
		// value becomes -999, which getResultText then receives.
		switch (errorCode) {
		case -4:
			errorCode = -2;
			break;
		case -2:
			errorCode = -1;
			break;
		case 0:
			errorCode = 0;
			break;
		default:
			errorCode = -999;
		}

		String feedback = getResultText(errorCode);

		if (null != shareCallback) {
			if (errorCode == 0) {
				shareCallback.OnSentComplete(0, feedback);
			} else {
				// On failure, the callback gets the mapped code with a null message, so the
				// feedback text is only used on success.
				shareCallback.OnSentFailed(errorCode, null);
			}
			// Clearing the callback means one registration is notified only once, and a later
			// response just finishes.
			shareCallback = null;
		}
		this.finish();
	}
}
