/*
 * Runs the app's start-up path outside a test suite. main starts the server, runs the Screens walk
 * through JUnitCore and stops the server in a finally block, even when the run throws. It then
 * prints each failure's trace and exits. Screens does not extend ServerTestCase and starts no
 * server of its own, so it depends on main having started one. The walk swipes the intro pages,
 * follows the splash to the main screen and prints the search box text, the tab names, the home
 * lists' sizes, the 我的 and 发现 rows and the sliding menu's rows.
 */
package com.cyvirel.gametools.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.TextView;

import com.cyvirel.gametools.GameToolsDesignPic;
import com.cyvirel.gametools.MainTabHostActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.ServerTestCase;
import com.cyvirel.gametools.WelcomeActivity;
import com.cyvirel.gametools.model.MainMenuItem;
import com.evrobex.fastapp.fragment.BaseListFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/**
 * Starts the app as its users do: the stub server comes up, then the launcher activity runs under
 * Robolectric and each screen it leads to prints what it shows.
 */
public final class AppLauncher {

	public static void main(String[] args) throws Exception {
		ApiServer server = ApiServer.fromProject();
		server.start();
		Result result;
		try {
			result = new JUnitCore().run(Screens.class);
		} finally {
			server.stop();
		}
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The exit code is 0 only when every test passed, and 1 otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The walk through the app's screens, run by Robolectric. */
	@RunWith(RobolectricTestRunner.class)
	public static class Screens {

		@Test
		public void walk() throws Exception {
			// A fixed ANDROID_ID, as StartTest gives each of its tests.
			Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "launcher");
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_view_pager);
			System.out.println("[WelcomeActivity] intro pages: " + pager.getAdapter().getCount());
			// Pages count from 0, so starting at 1 visits every page after the first and prints
			// its one-based number: a count of 3 gives pages 2 and 3.
			for (int page = 1; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page);
				System.out.println("[WelcomeActivity] swiped to page " + (page + 1));
			}
			// Five seconds of looper time let the welcome screen move on to the splash after the
			// last page.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

			Intent next = shadowOf(welcome).getNextStartedActivity();
			final GameToolsDesignPic splash = Robolectric.buildActivity(GameToolsDesignPic.class, next).setup().get();
			System.out.println("[GameToolsDesignPic] loading the home data");
			ServerTestCase.waitFor(() -> splash.isFinishing());

			final MainTabHostActivity main = Robolectric.buildActivity(MainTabHostActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
			System.out.println("[MainTabHostActivity] search box: " + ((TextView) main.findViewById(R.id.title_search)).getText());
			StringBuilder tabs = new StringBuilder();
			for (int i = 0; i < main.tabHost.getTabWidget().getTabCount(); i++) {
				// Each label comes from the tab_text view in that tab's indicator.
				tabs.append(' ').append(((TextView) main.tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tab_text)).getText());
			}
			System.out.println("[MainTabHostActivity] tabs:" + tabs + " (showing " + main.tabHost.getCurrentTabTag() + ")");

			// each screen is printed once what it prints has come, however slow the start
			ServerTestCase.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("主页") != null);
			final Fragment home = main.getSupportFragmentManager().findFragmentByTag("主页");
			for (int id : new int[] { R.id.home_tab_activity_view_tools_recommend_list, R.id.home_tab_activity_view_crack_hot_list }) {
				final BaseListFragment list = (BaseListFragment) home.getChildFragmentManager().findFragmentById(id);
				// The wait holds until the list has data, so each printed size is at least 1.
				ServerTestCase.waitFor(() -> !list.listData.isEmpty());
				System.out.println("[主页] " + list.getClass().getSimpleName() + ": " + list.listData.size() + " games");
			}
			final Gallery gallery = (Gallery) home.getView().findViewById(R.id.home_crack_recommend_gallery_fragment_main_gallery);
			ServerTestCase.waitFor(() -> gallery.getAdapter() != null);
			System.out.println("[主页] recommended cracks: " + gallery.getAdapter().getCount());

			for (final String tab : new String[] { "我的", "发现" }) {
				main.tabHost.setCurrentTabByTag(tab);
				// 我的 lists the games installed here (none on a first start); 发现 comes from the server
				ServerTestCase.waitFor(() -> list(main, tab) != null && (tab.equals("我的") || !list(main, tab).listData.isEmpty()));
				// The fragment is looked up again after the wait, because the lambda does not keep
				// what it found.
				BaseListFragment list = list(main, tab);
				System.out.println("[" + tab + "] rows: " + titles(list));
			}
			main.findViewById(R.id.title_left_button).performClick();
			BaseListFragment menu = (BaseListFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
			// The left title button opens the menu; its rows are read from the list fragment in
			// menu_frame.
			System.out.println("[sliding menu] open, rows: " + titles(menu));
		}

		private static BaseListFragment list(MainTabHostActivity main, String tab) {
			return (BaseListFragment) main.getSupportFragmentManager().findFragmentByTag(tab);
		}

		private static String titles(BaseListFragment list) {
			StringBuilder titles = new StringBuilder();
			for (Object row : list.listData) {
				// MainMenuItem rows print their title and other rows their toString, each followed
				// by "; ". For example, rows titled A and B give "2 A; B; ".
				titles.append(row instanceof MainMenuItem ? ((MainMenuItem) row).getTitle() : row.toString()).append("; ");
			}
			return list.listData.size() + " " + titles;
		}
	}
}
