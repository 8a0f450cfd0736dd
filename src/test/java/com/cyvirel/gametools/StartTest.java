/*
 * Drives the app's start-up under Robolectric against the server that ServerTestCase starts for
 * the class: the welcome screen, then the splash, then the main tab screen, with what each one
 * fetches, caches or opens. throughSplash is the step the tests share. It checks that the intent
 * it gets names the splash, waits until the splash finishes, and builds the main screen from the
 * one intent the splash started. deviceHasAnId runs before each test. Tests that skip the intro
 * pages write welcome_show false into the default preferences before WelcomeActivity is built. The
 * list helpers come from ListsTest and the screen fixtures from DetailTest and NewsTest.
 */
package com.cyvirel.gametools;

import static com.cyvirel.gametools.ListsTest.items;
import static com.cyvirel.gametools.ListsTest.lists;
import static com.cyvirel.gametools.ListsTest.rows;
import static com.cyvirel.gametools.ListsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvirel.gametools.fragment.CrackGameListFragment;
import com.cyvirel.gametools.fragment.HomeToolsFragment;
import com.cyvirel.gametools.fragment.MainMenuFragment;
import com.cyvirel.gametools.fragment.NewsListFragment;
import com.cyvirel.gametools.model.GameBean;
import com.evrobex.fastapp.UserBean;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.zenlanor.sdk.util.SharedPrefsUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestCase {

	/** Starts the splash the welcome screen asked for and returns the main screen it opens. */
	static MainTabHostActivity throughSplash(Intent toSplash) throws Exception {
		// The intent must name GameToolsDesignPic. A null intent, which is what the caller passes
		// when the welcome screen started nothing, fails here with a NullPointerException rather
		// than an assertion.
		assertEquals(GameToolsDesignPic.class.getName(), toSplash.getComponent().getClassName());
		final GameToolsDesignPic splash = Robolectric.buildActivity(GameToolsDesignPic.class, toSplash).setup().get();
		// waitFor pumps the main looper 10 ms at a time until the splash reports isFinishing.
		// After 30 s it fails and its message carries the latest toast.
		waitFor(() -> splash.isFinishing());
		// The splash must start exactly one activity: the first queued intent is the main screen,
		// and the check after it fails if a second start was queued.
		Intent toMain = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainTabHostActivity.class.getName(), toMain.getComponent().getClassName());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		// The main screen is built from the splash's own intent, so any extras the splash put on
		// it reach MainTabHostActivity.
		return Robolectric.buildActivity(MainTabHostActivity.class, toMain).setup().get();
	}

	/**
	 * Runs before every test so that each one sees the same device id in Settings.Secure.
	 */
	@Before
	public void deviceHasAnId() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
	}

	@Test
	public void firstRunShowsTheIntroPagesThenReachesTheMainScreen() throws Exception {
		// No welcome_show preference is written here, so the welcome screen keeps its pager; the
		// seed gives it three intro pages.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// the temporary user is registered with the server
		waitFor(() -> YxptApp.getAppInstance().getCurrentUser() != null);
		// The registration reply names the temporary user tmp1, which the app then holds as its
		// current user.
		assertEquals("tmp1", YxptApp.getAppInstance().getCurrentUser().getTempUserId());

		// The moves 2, 1, 2 reach the last page again after a step back. Five seconds of looper
		// time then let the welcome screen move on, and only after that is it finishing.
		pager.setCurrentItem(2);
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(welcome.isFinishing());
		MainTabHostActivity main = throughSplash(shadowOf(welcome).getNextStartedActivity());
		// The welcome screen must have started only the splash; a second queued start fails here.
		assertEquals(null, shadowOf(welcome).getNextStartedActivity());

		// The main screen has three tabs and opens on 主页.
		assertEquals(3, main.tabHost.getTabWidget().getTabCount());
		assertEquals("主页", main.tabHost.getCurrentTabTag());
		// Idling the looper after each switch lets the tab's fragment be added, so
		// findFragmentByTag finds it under the tab's tag.
		main.tabHost.setCurrentTabByTag("发现");
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("发现"));
		main.tabHost.setCurrentTabByTag("我的");
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("我的"));

		// the title's left button opens the sliding menu, which holds the menu fragment, and closes it
		assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.menu_frame));
		// The first click opens the menu and the second closes it, so the left button toggles.
		main.findViewById(R.id.title_left_button).performClick();
		assertTrue(main.slidingMenu.isMenuShowing());
		main.findViewById(R.id.title_left_button).performClick();
		assertTrue(!main.slidingMenu.isMenuShowing());
	}

	/**
	 * Runs on a fixed 360 by 640 dp mdpi configuration, so list and gallery layout does not rest
	 * on Robolectric's default screen.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void theHomeTabShowsWhatTheSplashCached() throws Exception {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// welcome_show false skips the intro pages, so the welcome screen goes straight on to the
		// splash once the looper idles.
		prefs.edit().putBoolean("welcome_show", false).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		MainTabHostActivity main = throughSplash(shadowOf(welcome).getNextStartedActivity());
		// the seed's hot tools, recommended cracks and hot cracks
		assertEquals(3, ((List<?>) SharedPrefsUtils.getObject(prefs, "pre_key_home_tools_banner_data", null)).size());
		// These lists are read at once after throughSplash, so the splash must have stored them
		// before it finished: 3 tools, 2 recommended cracks and 3 hot cracks.
		assertEquals(2, ((List<?>) SharedPrefsUtils.getObject(prefs, "pre_key_home_crack_recommend_data", null)).size());
		assertEquals(3, ((List<?>) SharedPrefsUtils.getObject(prefs, "pre_key_home_crack_top_data", null)).size());
		// the config reply sets the download-button switch
		waitFor(() -> prefs.contains("pre_key_is_show_download_button"));
		// The config reply can come after the splash has finished, so the test first waits for the
		// key to exist and only then reads it; reading it earlier would return the default false.
		assertTrue(prefs.getBoolean("pre_key_is_show_download_button", false));

		// One second of looper time lets the home tab's child list fragments fill before their
		// sizes are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Fragment home = main.getSupportFragmentManager().findFragmentByTag("主页");
		FragmentManager lists = home.getChildFragmentManager();
		assertEquals(3, ((HomeToolsFragment) lists.findFragmentById(R.id.home_tab_activity_view_tools_recommend_list)).listData.size());
		assertEquals(3, ((CrackGameListFragment) lists.findFragmentById(R.id.home_tab_activity_view_crack_hot_list)).listData.size());
		HomeToolsFragment tools = (HomeToolsFragment) lists.findFragmentById(R.id.home_tab_activity_view_tools_recommend_list);
		// Hands the tools list and the count 3 to ListsTest.shown.
		shown(tools, 3);
		// a tool with no design photo is listed without one
		GameBean noPhoto = new GameBean();
		// An empty photo array, not a null one. getView then builds row 0 from this bean, and the
		// test only needs that call not to throw.
		noPhoto.setMyDesignPhotos(new String[0]);
		((SourceAdapter) items(tools)).setItem(0, noPhoto);
		items(tools).getView(0, null, (ViewGroup) tools.refreshableList.getRefreshableView());
		shown((CrackGameListFragment) lists.findFragmentById(R.id.home_tab_activity_view_crack_hot_list), 3);
		Gallery gallery = (Gallery) home.getView().findViewById(R.id.home_crack_recommend_gallery_fragment_main_gallery);
		// The gallery and the banner hold as many items as the cached recommended list (2) and
		// tools list (3).
		assertEquals(2, gallery.getAdapter().getCount());
		Gallery banner = (Gallery) home.getView().findViewById(R.id.list_top_auto_scroll_view_grllery);
		assertEquals(3, banner.getAdapter().getCount());

		// the navigation strip and the "more" links open their lists
		int[] links = { R.id.home_navigation_view_tools, R.id.home_navigation_view_crack, R.id.home_navigation_view_gonglve,
				R.id.home_navigation_view_gift, R.id.home_tab_activity_view_tools_recommend_more,
				R.id.home_tab_activity_view_crack_recommend_more, R.id.home_tab_activity_view_crack_hot_more };
		// links[i] must open screens[i], and the two arrays are read pairwise by index, so they
		// must keep the same length and order. Two of the links lead to ToolsActivity and three to
		// CrackTypeActivity.
		Class<?>[] screens = { ToolsActivity.class, CrackTypeActivity.class, GonglveActivity.class, GiftActivity.class,
				ToolsActivity.class, CrackTypeActivity.class, CrackTypeActivity.class };
		for (int i = 0; i < links.length; i++) {
			home.getView().findViewById(links[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each round checks only the
			// start its own click made.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void laterRunsGoStraightToTheSplash() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("welcome_show", false).commit();
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// After one idle the welcome screen has already finished without any swipes, and the
		// intent it started leads through the splash.
		assertTrue(controller.get().isFinishing());
		assertNotNull(throughSplash(shadowOf(controller.get()).getNextStartedActivity()));
	}

	@Test
	public void aStoredUserIsCheckedWithTheServerAndItsSecretsAreNotLogged() throws Exception {
		// A stored user bound to tmp7, with a password and a phone number that the log check below
		// searches for.
		UserBean stored = new UserBean();
		stored.setTempUserId("tmp7");
		stored.setAlreadyBinding(true);
		stored.setPassword("hunter2");
		stored.setPhoneNo("13911112222");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Written under pre_key_normal_user before WelcomeActivity is built, so the start-up
		// begins with this user.
		SharedPrefsUtils.putObject(prefs, "pre_key_normal_user", stored);
		prefs.edit().putBoolean("welcome_show", false).commit();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		// the server knows no binding of this temporary user
		waitFor(() -> !YxptApp.getAppInstance().getCurrentUser().isAlreadyBinding());
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// No log line written so far, under any tag, may hold the password or the phone
			// number; the failing line becomes the assertion message.
			assertTrue(item.msg, !item.msg.contains("hunter2") && !item.msg.contains("13911112222"));
		}
	}

	@Test
	public void screensCreatedAgainBuildTheirFragmentsAgain() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("welcome_show", false).commit();
		// MainTabHostActivity is built directly, skipping the welcome screen and the splash.
		ActivityController<MainTabHostActivity> main = Robolectric.buildActivity(MainTabHostActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// recreate destroys the activity and builds it again from its saved state. The checks that
		// follow need restored fragments that have views and the menu fragment back in menu_frame.
		main.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MainMenuFragment);
		Fragment home = main.get().getSupportFragmentManager().findFragmentByTag("主页");
		assertNotNull(home.getChildFragmentManager().findFragmentById(R.id.home_tab_activity_view_crack_recommend_list).getView());

		// DetailTest.aTool(0) supplies the game passed as the data extra. After recreate, its
		// description and one comment row must show again.
		GameBean game = DetailTest.aTool(0);
		ActivityController<GameDetailActivity> detail = Robolectric.buildActivity(GameDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class).putExtra("data", game)).setup();
		detail.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(game.getDescribe(), ((TextView) detail.get().findViewById(R.id.game_detail_game_info_view_des)).getText().toString());
		rows(DetailTest.comments(detail.get()), 1);

		ActivityController<NewsTabActivity> news = NewsTest.newsScreen();
		news.recreate();
		// After recreate the news tabs are built again. The test waits for exactly two radio
		// buttons, then 500 ms more lets the first list fill before its 10 rows are checked.
		waitFor(() -> ((RadioGroup) news.get().findViewById(R.id.tab_radio_group)).getChildCount() == 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		rows(lists(news.get(), NewsListFragment.class).get(0), 10);
	}
}
