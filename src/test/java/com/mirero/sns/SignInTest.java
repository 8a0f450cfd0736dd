/*
 * Robolectric tests for the social sign-in and share parts: QQ and Weibo token stores that a fresh
 * instance reads back, token lifetimes, Weibo's answer handler, the WeChat entry activity
 * reporting to a static share callback, and the web sign-in dialog's JavaScript bridge. signIn
 * runs an OAuth flow from a throwaway activity and counts the completions; persistence is checked
 * by building a new store over the same application. Non-public members are reached through
 * reflection.
 */
package com.mirero.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvirel.gametools.wxapi.WXEntryActivity;
import com.mirero.sns.auth.AuthStore;
import com.mirero.sns.auth.OAuthBase;
import com.mirero.sns.auth.OAuthListener;
import com.mirero.sns.auth.QqOAuth;
import com.mirero.sns.share.ShareCallback;
import com.mirero.sns.wxapi.WeChatActivity;
import com.tencent.webdialog.WebAuthDialog;
import com.weibo.sdk.android.WeiboAuthListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/** Signs in from a screen; the sign-ins completed. */
	static List<OAuthBase> signIn(OAuthBase platform) {
		// The list is returned right after oauth returns, so the callers' size checks count only
		// completions delivered during the oauth call itself.
		final List<OAuthBase> done = new ArrayList<OAuthBase>();
		// Errors and cancels are ignored, so a size of 0 would cover an error, a cancel or a
		// sign-in not yet finished alike.
		platform.oauth(Robolectric.buildActivity(Activity.class).setup().get(), new OAuthListener() {
			@Override
			public void onError(int errorCode, String errorMessage, Exception e) {
			}

			@Override
			public void onComplete(Activity activity, OAuthBase auth) {
				done.add(auth);
			}

			@Override
			public void onCancel() {
			}
		});
		return done;
	}

	@Test
	public void aQqSignInKeepsItsTokenWhichReadsBackAsValid() {
		QqOAuth qq = new QqOAuth(RuntimeEnvironment.getApplication());
		// Robolectric gives each test a fresh application and empty shared preferences, so a new
		// store starts with no valid token.
		assertTrue(!qq.isTokenValid());
		assertEquals(1, signIn(qq).size());
		// A second instance built over the same application reads what the first one kept.
		QqOAuth again = new QqOAuth(RuntimeEnvironment.getApplication());
		assertEquals("openid-100000001", again.getUserId());
		assertEquals("token-100000001-all", again.getAccessToken());
		assertTrue(again.isTokenValid());
		// a sign-in with a valid token kept completes at once
		assertEquals(1, signIn(again).size());
	}

	@Test
	public void aQqTokenRunsOutTheLifetimeAfterItWasKept() throws Exception {
		QqOAuth qq = new QqOAuth(RuntimeEnvironment.getApplication());
		// The third argument is the token lifetime; with "1" the test expects the token to stop
		// being valid after a 1100 ms wait.
		qq.presistOAuthInfo("token-1", "openid-1", "1");
		assertTrue(qq.isTokenValid());
		Thread.sleep(1100);
		assertTrue(!new QqOAuth(RuntimeEnvironment.getApplication()).isTokenValid());
	}

	@Test
	public void aWeiboSignInIsKeptUntilItsTokenRunsOut() throws Exception {
		AuthStore weibo = new AuthStore(RuntimeEnvironment.getApplication());
		assertTrue(!weibo.isTokenValid());
		assertEquals(1, signIn(weibo).size());
		assertTrue(new AuthStore(RuntimeEnvironment.getApplication()).isTokenValid());
		assertEquals(1, signIn(weibo).size());
		// Keeping the same token and user with a lifetime of "0" must make a freshly built store
		// see the token as no longer valid.
		weibo.presistOAuthInfo(weibo.getAccessToken(), weibo.getUserId(), "0");
		assertTrue(!new AuthStore(RuntimeEnvironment.getApplication()).isTokenValid());

		// Weibo's answer without a valid token is an error
		final List<String> errors = new ArrayList<String>();
		// WeiboAuthAdapter is not public, so its constructor is taken by reflection and made
		// accessible; index 0 only works while the class declares just this one constructor, whose
		// arguments are the store, an activity, the listener and the store again.
		Constructor<?> adapter = Class.forName("com.mirero.sns.auth.WeiboAuthAdapter").getDeclaredConstructors()[0];
		adapter.setAccessible(true);
		WeiboAuthListener answer = (WeiboAuthListener) adapter.newInstance(weibo, Robolectric.buildActivity(Activity.class).setup().get(),
				new OAuthListener() {
					@Override
					public void onError(int errorCode, String errorMessage, Exception e) {
						errors.add(String.valueOf(errorCode));
					}

					@Override
					public void onComplete(Activity activity, OAuthBase auth) {
					}

					@Override
					public void onCancel() {
					}
				}, weibo);
		Bundle expired = new Bundle();
		expired.putString("access_token", "token-x");
		expired.putString("expires_in", "0");
		// A Weibo answer whose expires_in is "0" must be reported to the listener's onError with
		// code -1, not as a completion.
		answer.onComplete(expired);
		assertEquals("[-1]", errors.toString());
	}

	@Test
	public void theWeChatCallbackReportsSuccessAndFailure() {
		final List<String> reports = new ArrayList<String>();
		ShareCallback callback = new ShareCallback() {
			@Override
			public void OnSentComplete(int retCode, String retMsg) {
				reports.add(retCode + " " + retMsg);
			}

			@Override
			public void OnSentFailed(int retCode, String retMsg) {
				reports.add(retCode + " " + retMsg);
			}
		};
		// The share callback is static on WeChatActivity; it is set again before the second
		// launch, so that run has a callback whatever the first run did with it.
		WeChatActivity.setShareCallback(callback);
		Intent sent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", 0);
		// An errcode of 0 is reported as "0" with the success message, and the activity is already
		// finishing after setup.
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get().isFinishing());
		WeChatActivity.setShareCallback(callback);
		// An errcode of -2 is reported as "-1 null", not with the -2 the intent carried.
		Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", -2);
		Robolectric.buildActivity(WXEntryActivity.class, cancelled).setup();
		assertEquals("[0 分享成功, -1 null]", reports.toString());
	}

	@Test
	public void theWebSignInDialogLoadsItsPageAndHandsBackThePagesResult() throws Exception {
		final List<String> results = new ArrayList<String>();
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		WebAuthDialog dialog = new WebAuthDialog(screen, "http://www.appsite.example/app/index.php/home/welcome", new com.tencent.tauth.b() {
			@Override
			public void onComplete(JSONObject response) {
				results.add(response.optString("access_token"));
			}

			@Override
			public void onError(com.tencent.tauth.d error) {
				results.add("error " + error.errorMessage);
			}

			@Override
			public void onCancel() {
				results.add("cancel");
			}
		});
		dialog.show();
		// The dialog's WebView is found by walking the window's view tree, since the test has no
		// id for it.
		WebView page = findWebView(dialog.getWindow().getDecorView());
		assertEquals("http://www.appsite.example/app/index.php/home/welcome", shadowOf(page).getLastLoadedUrl());
		// The shadow keeps each object added with addJavascriptInterface under its name, so the
		// bridge can be called as the page would call it.
		Object bridge = shadowOf(page).getJavascriptInterface("sdk_js_if");
		// the page's progress message is shown even when the last progress dialog was collected
		Field progress = WebAuthDialog.class.getDeclaredField("progressDialogRef");
		progress.setAccessible(true);
		// progressDialogRef is static, hence the null target; a WeakReference to null gives the
		// same state as a progress dialog that has been collected.
		progress.set(null, new WeakReference<Object>(null));
		Method showDialog = bridge.getClass().getMethod("showDialog", String.class);
		showDialog.setAccessible(true);
		// The bridge method is called reflectively with action 1 and a message; the idle lets the
		// dialog it posts to the main thread appear.
		showDialog.invoke(bridge, "{\"action\":1,\"msg\":\"载入中\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
		Method onComplete = bridge.getClass().getMethod("onComplete", String.class);
		onComplete.setAccessible(true);
		// A reply with ret 0 must reach the listener's onComplete with its access token and close
		// the sign-in dialog, once the posted work has run.
		onComplete.invoke(bridge, "{\"ret\":0,\"access_token\":\"abc\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[abc]", results.toString());
		assertTrue(!dialog.isShowing());
	}

	/**
	 * Depth-first search that returns the first WebView found, or null when the tree holds none.
	 */
	static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
