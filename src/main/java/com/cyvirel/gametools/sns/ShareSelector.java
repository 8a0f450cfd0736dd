/*
 * The rows are positions in R.array.share_channels: 0 and 1 go to WeChat (1 to the timeline), 2
 * goes to QQ, and any later row goes to Weibo. onItemClick builds the content, hands it to one
 * sender and finishes at once. Every result therefore arrives later through a Feedback built on
 * the application context, which outlives this screen.
 */
package com.cyvirel.gametools.sns;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.utils.ShareContentUtils;
import com.mirero.sns.AppConfig;
import com.mirero.sns.auth.AuthStore;
import com.mirero.sns.auth.OAuthBase;
import com.mirero.sns.auth.OAuthListener;
import com.mirero.sns.share.ShareCallback;
import com.mirero.sns.share.ShareContent;
import com.mirero.sns.wxapi.WeChatActivity;
import com.tencent.mm.sdk.a.m;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.RequestListener;
import com.weibo.sdk.android.api.StatusesAPI;

import org.json.JSONObject;

/**
 * The share chooser: one row a channel; the chosen channel's content, as ShareContentUtils builds
 * it, goes to WeChat, QQ or Weibo (Weibo signs in first when its token is not valid), their result
 * reported through a ShareCallback, and the chooser closes.
 */
public class ShareSelector extends Activity implements AdapterView.OnItemClickListener {

	/** The page shared: the app's site. */
	static final String WEB_URL = "http://www.appsite.example/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.share_title);
		ListView list = new ListView(this);
		// The row order of share_channels must match the positions that onItemClick switches on.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.share_channels)));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = getString(R.string.app_name);
		ShareContent content;
		// Position 1 builds WeChat content with getShareDesc(this, true) and is sent with scene 1.
		// Position 0 gets false and scene 0.
		switch (position) {
		case 0:
		case 1:
			content = ShareContentUtils.getWeChatWebPageShareContent(WEB_URL, title,
					ShareContentUtils.getShareDesc(this, position == 1), null);
			break;
		case 2:
			content = ShareContentUtils.getQQShareContent(title, WEB_URL, title,
					ShareContentUtils.getShareDesc(this, false), null);
			break;
		default:
			// Weibo gets one text: the description, a space, then the link.
			content = ShareContentUtils.getWeiBoShareContent(ShareContentUtils.getShareDesc(this, false) + " " + WEB_URL, null);
			break;
		}
		if (position < 2) {
			sendToWeChat(content, position == 1);
		} else if (position == 2) {
			sendToQQ(content);
		} else {
			sendToWeibo(content);
		}
		// Runs right after dispatch, before any share result comes back.
		finish();
	}

	private void sendToWeChat(ShareContent content, boolean timeline) {
		// Set before the request, so WeChatActivity has a Feedback to report to.
		WeChatActivity.setShareCallback(new Feedback(getApplicationContext()));
		Bundle message = new Bundle();
		message.putString("title", content.getTitle());
		message.putString("description", content.getDescription());
		message.putString("webpageUrl", content.getWebUrl());
		message.putInt("scene", timeline ? 1 : 0);
		m.createWXAPI(this, AppConfig.getWechatAppID(this)).sendReq(message);
	}

	private void sendToQQ(ShareContent content) {
		final ShareCallback callback = new Feedback(getApplicationContext());
		Bundle params = new Bundle();
		params.putString("title", content.getTitle());
		params.putString("summary", content.getDescription());
		params.putString("targetUrl", content.getWebUrl());
		params.putString("imageUrl", content.getImageUrl());
		Tencent.createInstance(AppConfig.getQQAppID(this), this).shareToQQ(this, params, new IUiListener() {
			@Override
			public void onComplete(JSONObject response) {
				// The reply's ret value (0 when missing) is passed as the code, but the text shown
				// is always share_ok.
				callback.OnSentComplete(response.optInt("ret"), getString(R.string.share_ok));
			}

			@Override
			public void onError(UiError error) {
				callback.OnSentFailed(error.errorCode, error.errorMessage);
			}

			@Override
			public void onCancel() {
				// A cancel counts as a failure, with code -1 and the cancel text.
				callback.OnSentFailed(-1, getString(R.string.share_cancel));
			}
		});
	}

	private void sendToWeibo(final ShareContent content) {
		final ShareCallback callback = new Feedback(getApplicationContext());
		final AuthStore weibo = new AuthStore(this);
		// A stored token that is still valid posts at once. Otherwise sign-in runs first, and the
		// post is made with the same AuthStore when it completes.
		if (weibo.isTokenValid()) {
			postToWeibo(weibo, content.getTweet(), callback);
			return;
		}
		weibo.oauth(this, new OAuthListener() {
			@Override
			public void onComplete(Activity activity, OAuthBase auth) {
				postToWeibo(weibo, content.getTweet(), callback);
			}

			@Override
			public void onError(int errorCode, String errorMessage, Exception e) {
				callback.OnSentFailed(errorCode, errorMessage);
			}

			@Override
			public void onCancel() {
				callback.OnSentFailed(-1, getString(R.string.share_cancel));
			}
		});
	}

	private void postToWeibo(OAuthBase weibo, String tweet, final ShareCallback callback) {
		// The access token is built from the stored token and its expiry. The reply body is never
		// read.
		new StatusesAPI(new Oauth2AccessToken(weibo.getAccessToken(), weibo.getExpiredIn())).update(tweet, null, null,
				new RequestListener() {
					@Override
					public void onComplete(String response) {
						callback.OnSentComplete(0, getString(R.string.share_ok));
					}

					@Override
					public void onError(WeiboException e) {
						// Failures also carry code 0, so only the message tells them apart. A null
						// message shows share_failed.
						callback.OnSentFailed(0, e.getMessage());
					}
				});
	}

	/** Shows a share's result; a failure without a message shows the plain failure text. */
	static class Feedback implements ShareCallback {
		/**
		 * This is the application context, so toasts still show after this activity has finished.
		 */
		private final Context context;

		Feedback(Context context) {
			this.context = context;
		}

		@Override
		public void OnSentComplete(int retCode, String retMsg) {
			Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OnSentFailed(int retCode, String retMsg) {
			// For example, a QQ UiError with a null errorMessage shows the share_failed string.
			Toast.makeText(context, retMsg != null ? retMsg : context.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
		}
	}

}
