package com.mirero.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.ServerTestCase;
import com.evrobex.fastapp.activity.BaseBottomTabActivity;
import com.evrobex.fastapp.activity.BaseTopTabMainActivity;
import com.evrobex.fastapp.activity.BaseWebViewWelcomeActivity;
import com.mirero.sdk.listener.ScreenListener;
import com.mirero.sdk.listener.receiver.ScreenReceiver;
import com.mirero.sdk.service.MediaPlayerService;
import com.mirero.sdk.service.MusicIntentReceiver;
import com.mirero.uicomp.activity.browser.WandaBrowser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest extends ServerTestCase {

	@Test
	public void theBrowserLoadsTheAddressItIsGivenAndHandsDownloadsOn() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WandaBrowser.class)
				.putExtra("browser_url", "http://www.appsite.example/app/index.php/home/software_use_agreement")
				.putExtra("browser_title", "协议");
		WandaBrowser browser = Robolectric.buildActivity(WandaBrowser.class, intent).setup().get();
		WebView page = (WebView) browser.findViewById(R.id.webView);
		assertEquals("http://www.appsite.example/app/index.php/home/software_use_agreement", shadowOf(page).getLastLoadedUrl());
		assertEquals("协议", ((android.widget.TextView) browser.findViewById(R.id.titleText)).getText().toString());

		shadowOf(page).getDownloadListener().onDownloadStart("http://cdn.example/apk/101.apk", "", "", "application/vnd.android.package-archive", 1);
		Intent opened = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://cdn.example/apk/101.apk", opened.getDataString());
	}

	@Test
	public void theMediaButtonTogglesThePlayer() {
		Application app = RuntimeEnvironment.getApplication();
		new MusicIntentReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
		Intent toggle = shadowOf(app).getNextStartedService();
		assertEquals("com.mirero.app.ktv.player.action.TOGGLE_PLAYBACK", toggle.getAction());
		assertEquals(MediaPlayerService.class.getName(), toggle.getComponent().getClassName());
	}

	@Test
	public void aRegisteredReceiverHandsEachBroadcastToItsListeners() {
		final List<String> heard = new ArrayList<String>();
		ScreenReceiver receiver = new ScreenReceiver();
		receiver.registerListener(new ScreenListener() {
			@Override
			public void onScreenOn(Context context) {
				heard.add("on");
			}

			@Override
			public void onScreenOff(Context context) {
				heard.add("off");
			}
		});
		Application app = RuntimeEnvironment.getApplication();
		receiver.register(app);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[off, on]", heard.toString());
	}

	@Test
	public void theWebWelcomeShowsThePagesTheServerNames() throws Exception {
		BaseWebViewWelcomeActivity welcome = Robolectric.buildActivity(BaseWebViewWelcomeActivity.class).setup().get();
		final WebView page = (WebView) welcome.findViewById(R.id.welcome_web_view);
		waitFor(() -> "http://www.appsite.example/app/index.php/home/welcome".equals(shadowOf(page).getLastLoadedUrl()));
	}

	@Test
	public void theBottomTabScreenOpensItsThreeTabsAndSwitches() {
		BaseBottomTabActivity screen = Robolectric.buildActivity(BaseBottomTabActivity.class).setup().get();
		TabHost tabs = screen.getTabHost();
		assertEquals(3, tabs.getTabWidget().getTabCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("tab" + (i + 1), ((TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		assertEquals(R.drawable.bottom_tab_bg_second, shadowOf(tabs.getTabWidget().getChildTabViewAt(1).getBackground()).getCreatedFromResId());
		assertEquals("my_study", tabs.getCurrentTabTag());
		tabs.setCurrentTab(2);
		assertEquals("my_students", tabs.getCurrentTabTag());
		assertEquals(BaseTopTabMainActivity.class, screen.getLocalActivityManager().getActivity("my_students").getClass());
	}
}
