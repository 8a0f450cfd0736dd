/*
 * Robolectric tests that drive several SDK parts through their Android entry points and check the
 * effects through Robolectric shadows: the in-app browser, the media-button receiver, the media
 * player service under audio focus, the broadcast receivers that relay to listeners, the web
 * welcome screen and the bottom tab screen. Each test builds its component with a Robolectric
 * controller or by direct construction, calls its callbacks or sends it intents, and idles the
 * main looper wherever the code posts work before asserting. waitFor, which polls until a
 * condition holds, is inherited from ServerTestCase.
 */
package com.mirero.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.ServerTestCase;
import com.evrobex.fastapp.activity.BaseBottomTabActivity;
import com.evrobex.fastapp.activity.BaseTopTabMainActivity;
import com.evrobex.fastapp.activity.BaseWebViewWelcomeActivity;
import com.mirero.sdk.listener.MediaMountListener;
import com.mirero.sdk.listener.ScreenListener;
import com.mirero.sdk.listener.receiver.MediaMountReceiver;
import com.mirero.sdk.listener.receiver.ScreenReceiver;
import com.mirero.sdk.service.MediaPlayerService;
import com.mirero.sdk.service.MusicIntentReceiver;
import com.mirero.sdk.service.PlayState;
import com.mirero.uicomp.activity.browser.WandaBrowser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SdkPartsTest extends ServerTestCase {

	@Test
	public void theBrowserLoadsTheAddressItIsGivenAndHandsDownloadsOn() {
		// The cookie bundle maps cookie names to values; the browser is expected to set each one
		// for the page's URL, so "sid" with "s1" reads back from CookieManager as "sid=s1".
		Bundle cookies = new Bundle();
		cookies.putString("sid", "s1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WandaBrowser.class)
				.putExtra("browser_url", "http://www.appsite.example/app/index.php/home/software_use_agreement")
				.putExtra("browser_title", "协议").putExtra("cookie_bundle", cookies);
		// setup() runs create, start and resume, so the activity has read its extras and called
		// loadUrl before the assertions run.
		ActivityController<WandaBrowser> controller = Robolectric.buildActivity(WandaBrowser.class, intent).setup();
		WandaBrowser browser = controller.get();
		WebView page = (WebView) browser.findViewById(R.id.webView);
		// The WebView shadow records the last loadUrl call, which is how the test sees which
		// address the browser opened.
		assertEquals("http://www.appsite.example/app/index.php/home/software_use_agreement", shadowOf(page).getLastLoadedUrl());
		assertEquals("协议", ((android.widget.TextView) browser.findViewById(R.id.titleText)).getText().toString());
		// the page gets the session the cookies carry, and a new intent's own cookies
		assertEquals("sid=s1", CookieManager.getInstance().getCookie("http://www.appsite.example/app/index.php/home/software_use_agreement"));
		Bundle newCookies = new Bundle();
		newCookies.putString("sid", "s2");
		// newIntent goes through onNewIntent on the same activity; the copied intent keeps the
		// title but replaces the address and the cookies, so the new "sid" must replace the old
		// one for the new address.
		controller.newIntent(new Intent(intent).putExtra("browser_url", "http://www.appsite.example/app/").putExtra("cookie_bundle", newCookies));
		assertEquals("sid=s2", CookieManager.getInstance().getCookie("http://www.appsite.example/app/"));

		// This calls the download listener that the browser installed on its WebView directly, as
		// a page starting a download would; the arguments are URL, user agent, content
		// disposition, MIME type and length.
		shadowOf(page).getDownloadListener().onDownloadStart("http://cdn.example/apk/101.apk", "", "", "application/vnd.android.package-archive", 1);
		// getNextStartedActivity returns the next intent the activity passed to startActivity; an
		// ACTION_VIEW carrying the download URL shows the download is handed to another app
		// instead of being fetched here.
		Intent opened = shadowOf(browser).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://cdn.example/apk/101.apk", opened.getDataString());
	}

	@Test
	public void theMediaButtonTogglesThePlayer() {
		Application app = RuntimeEnvironment.getApplication();
		// onReceive is called directly, so no receiver registration is needed; only a key-down of
		// play/pause is sent.
		new MusicIntentReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
		// getNextStartedService returns the intent given to startService, so the test checks both
		// the toggle action and that it targets MediaPlayerService.
		Intent toggle = shadowOf(app).getNextStartedService();
		assertEquals("com.mirero.app.ktv.player.action.TOGGLE_PLAYBACK", toggle.getAction());
		assertEquals(MediaPlayerService.class.getName(), toggle.getComponent().getClassName());
	}

	static void command(MediaPlayerService player, String action, String track) {
		Intent intent = new Intent("com.mirero.app.ktv.player.action." + action);
		if (track != null) {
			intent.putExtra("uri", "http://cdn.example/music/" + track + ".mp3").putExtra("title", track);
		}
		// Calling onStartCommand directly with flags 0 and start id 1 skips startService, so the
		// command is handled before this helper returns.
		player.onStartCommand(intent, 0, 1);
	}

	@Test
	public void thePlayerFollowsItsRequestsAndTheAudioFocus() {
		// ShadowMediaPlayer only accepts data sources that were registered first; each track gets
		// a 60000 ms duration and a 100 ms preparation delay, so preparing finishes only once the
		// looper has run past those 100 ms.
		for (String track : new String[] { "a", "b" }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cdn.example/music/" + track + ".mp3"), new ShadowMediaPlayer.MediaInfo(60000, 100));
		}
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// The create listener records every MediaPlayer the service constructs, so the last
		// element of the list is the newest one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Only onCreate runs here; every later step goes through command or onAudioFocusChange.
		MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
		ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));

		// without the focus nothing plays, and the next play asks for it again
		audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		command(service, "PLAY", "a");
		command(service, "PLAY", "a");
		// getPlayState is static, so it reports state kept on the class, not on this service
		// object.
		assertEquals(PlayState.Stopped, MediaPlayerService.getPlayState());
		audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);

		// stopped while it prepares, it never plays; paused while it prepares, it waits
		command(service, "PLAY", "a");
		// STOP comes before the 100 ms preparation delay has passed, so the prepared callback runs
		// only after the stop, during the idle below.
		command(service, "STOP", null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(PlayState.Stopped, MediaPlayerService.getPlayState());
		command(service, "PLAY", "a");
		// Likewise PAUSE comes before preparation ends; after the idle the state must be Paused
		// and the new player must not be playing.
		command(service, "PAUSE", null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(PlayState.Paused, MediaPlayerService.getPlayState());
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(false, player.isPlaying());

		// played, a duck lowers the volume until the focus comes back
		command(service, "PLAY", null);
		assertEquals(true, player.isPlaying());
		// A duckable loss is expected to set the volume to 0.1 and AUDIOFOCUS_GAIN to restore 1.0;
		// the shadow records the volume set, checked to within 0.001.
		service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0.001f);
		service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1.0f, shadowOf(player).getLeftVolume(), 0.001f);

		// another track is prepared and played in its place
		command(service, "PLAY", "b");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(PlayState.Playing, MediaPlayerService.getPlayState());
		assertEquals(DataSource.toDataSource("http://cdn.example/music/b.mp3"), shadowOf(players.get(players.size() - 1)).getDataSource());

		// paused by its user, a duck does not start it
		command(service, "PAUSE", null);
		service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals(false, players.get(players.size() - 1).isPlaying());
		// STOP, which the earlier steps show leaves getPlayState at Stopped; that state is static
		// and outlives this service object.
		command(service, "STOP", null);
	}

	@Test
	public void aRegisteredReceiverHandsEachBroadcastToItsListeners() {
		final List<String> heard = new ArrayList<String>();
		// The listener is registered before register(app), so both broadcasts below find it in
		// place.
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
		// Robolectric delivers sent broadcasts through the main looper, so nothing reaches the
		// listener until idle() runs; the list then keeps the sending order, off before on.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[off, on]", heard.toString());

		// storage broadcasts name their volume with a file: URI
		MediaMountReceiver storage = new MediaMountReceiver();
		storage.registerListener(new MediaMountListener() {
			@Override
			public void onMounted(Context context) {
				heard.add("mounted");
			}

			@Override
			public void onUnMounted(Context context, int reason) {
				heard.add("unmounted " + reason);
			}
		});
		// The storage receiver adds to the same list, so the final check covers both receivers in
		// order.
		storage.register(app);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/sdcard")));
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///storage/sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		// The eject arrives at onUnMounted with the reason value the receiver passes for it, 2 in
		// this test.
		assertEquals("[off, on, mounted, unmounted 2]", heard.toString());
	}

	@Test
	public void theWebWelcomeShowsThePagesTheServerNames() throws Exception {
		BaseWebViewWelcomeActivity welcome = Robolectric.buildActivity(BaseWebViewWelcomeActivity.class).setup().get();
		final WebView page = (WebView) welcome.findViewById(R.id.welcome_web_view);
		// The welcome page is loaded asynchronously, so the test polls with waitFor until the
		// WebView's last loaded URL is the welcome address.
		waitFor(() -> "http://www.appsite.example/app/index.php/home/welcome".equals(shadowOf(page).getLastLoadedUrl()));
		// a failed reply and a reply that names no page change nothing
		welcome.onTaskParseringRequestData("welcome/crack_game_welcome", 0, null, false, null);
		// A successful reply whose web_urls array is empty names no page to load.
		welcome.onTaskParseringRequestData("welcome/crack_game_welcome", 200,
				new JSONObject("{\"status\":\"success\",\"data\":{\"welcome_data\":{\"is_show\":true,\"web_urls\":[]}}}"), false, null);
		// The idle lets anything the handler posted run before the check that the loaded page has
		// not changed.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://www.appsite.example/app/index.php/home/welcome", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void theBottomTabScreenOpensItsThreeTabsAndSwitches() {
		// setup() builds the tabs in onCreate; the assertions read them back through the TabHost.
		BaseBottomTabActivity screen = Robolectric.buildActivity(BaseBottomTabActivity.class).setup().get();
		TabHost tabs = screen.getTabHost();
		assertEquals(3, tabs.getTabWidget().getTabCount());
		for (int i = 0; i < 3; i++) {
			// Tab titles are read from the framework's title view inside each tab indicator, so
			// index 0 gives "tab1" and index 2 gives "tab3".
			assertEquals("tab" + (i + 1), ((TextView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		// ShadowDrawable records the resource a drawable came from, which shows that the second
		// tab's background is bottom_tab_bg_second.
		assertEquals(R.drawable.bottom_tab_bg_second, shadowOf(tabs.getTabWidget().getChildTabViewAt(1).getBackground()).getCreatedFromResId());
		assertEquals("my_study", tabs.getCurrentTabTag());
		// Tab indexes start at 0, so index 2 is the third tab, tagged "my_students".
		tabs.setCurrentTab(2);
		assertEquals("my_students", tabs.getCurrentTabTag());
		// Each tab hosts an activity through the LocalActivityManager, looked up by its tab tag.
		assertEquals(BaseTopTabMainActivity.class, screen.getLocalActivityManager().getActivity("my_students").getClass());
	}
}
