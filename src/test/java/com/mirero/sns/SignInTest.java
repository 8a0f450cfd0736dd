package com.mirero.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mirero.sns.auth.OAuthBase;
import com.mirero.sns.auth.OAuthListener;
import com.mirero.sns.auth.QqOAuth;
import com.mirero.sns.share.ShareCallback;
import com.mirero.sns.wxapi.WeChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Test
	public void aQqSignInKeepsItsTokenWhichReadsBackAsValid() {
		QqOAuth qq = new QqOAuth(RuntimeEnvironment.getApplication());
		assertTrue(!qq.isTokenValid());
		final List<OAuthBase> done = new ArrayList<OAuthBase>();
		qq.oauth(Robolectric.buildActivity(Activity.class).setup().get(), new OAuthListener() {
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
		assertEquals(1, done.size());
		QqOAuth again = new QqOAuth(RuntimeEnvironment.getApplication());
		assertEquals("openid-100000001", again.getUserId());
		assertEquals("token-100000001-all", again.getAccessToken());
		assertTrue(again.isTokenValid());
	}

	/** The WeChat callback screen as an app names it. */
	public static class WXEntryActivity extends WeChatActivity {
		@Override
		protected String getResultText(int errorCode) {
			return errorCode == 0 ? "分享成功" : "分享失败";
		}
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
		WeChatActivity.setShareCallback(callback);
		Intent sent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", 0);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get().isFinishing());
		WeChatActivity.setShareCallback(callback);
		Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("_wxapi_baseresp_errcode", -2);
		Robolectric.buildActivity(WXEntryActivity.class, cancelled).setup();
		assertEquals("[0 分享成功, -1 null]", reports.toString());
	}
}
