/*
 * Runs downloads end to end against the server through the app's DownloadService and its SQLite
 * store, and checks the screens that show them. hostTheDownloadService clears static state left by
 * earlier tests, then builds a DownloadService and makes any bind to it return that service's
 * binder. fetch reads a URL whole, so a saved file can be compared byte for byte, and row reads a
 * track's stored row by id. Tests wait on stored status values through waitFor while a download
 * runs.
 */
package com.cyvirel.gametools;

import static com.cyvirel.gametools.DetailTest.aTool;
import static com.cyvirel.gametools.ListsTest.lists;
import static com.cyvirel.gametools.ListsTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.gametools.fragment.DownloadHistoryFragment;
import com.cyvirel.gametools.fragment.DownloadingFragment;
import com.cyvirel.gametools.fragment.LocalGameListFragment;
import com.cyvirel.gametools.model.GameBean;
import com.evrobex.fastapp.service.DownloadService;
import com.evrobex.fastapp.service.DownloadUtils;
import com.evrobex.fastapp.service.database.DownloadDao;
import com.evrobex.fastapp.service.database.DownloadItem;
import com.zenlanor.sdk.util.SharedPrefsUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends ServerTestCase {

	private Application app;

	/**
	 * The host runs the app's download service and hands its binder to whoever binds. The
	 * process-wide state of an earlier test's app is cleared, as a new process would have it.
	 */
	@Before
	public void hostTheDownloadService() throws Exception {
		// The static field is private, so reflection sets it to null, and no service bound in an
		// earlier test is kept.
		Field bound = DownloadUtils.class.getDeclaredField("downloadService");
		bound.setAccessible(true);
		bound.set(null, null);
		YxptApp.localGames = null;
		app = RuntimeEnvironment.getApplication();
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		// Robolectric hands this binder to every bindService for that component, so the app and
		// the test share one service object.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
	}

	static byte[] fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads in 8 KB chunks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static DownloadItem row(int id) {
		return new DownloadDao(RuntimeEnvironment.getApplication()).queryById(id);
	}

	@Test
	public void aGameDownloadsToTheEndLandsInHistoryAndOpensTheInstaller() throws Exception {
		final GameBean game = aTool(0);
		ToolsActivity screen = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		YxptApp.getInst().startDownloadGame(screen, game);
		// Waits for the row to exist with status 1, the state the test then treats as finished.
		waitFor(() -> row(game.getId()) != null && row(game.getId()).getDownloadstatus() == 1);
		// the service bound for the download was let go once it had the download
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		DownloadItem done = row(game.getId());
		// The saved file must match the server's bytes exactly.
		assertArrayEquals(fetch(game.getDownload_url()), Files.readAllBytes(new File(done.getLocalFilePath()).toPath()));

		// at 100 % the installer is opened on the APK
		waitFor(() -> {
			Intent next = shadowOf(app).peekNextStartedActivity();
			return next != null && Intent.ACTION_VIEW.equals(next.getAction());
		});
		// The installer intent carries the APK MIME type.
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

		DownloadMainActivity manager = Robolectric.buildActivity(DownloadMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<DownloadHistoryFragment> history = lists(manager, DownloadHistoryFragment.class);
		// The finished game is the single row in the history tab.
		assertEquals(game.getName(), ((DownloadItem) rows(history.get(0), 1).listData.get(0)).getTitle());
	}

	@Test
	public void aPausedDownloadResumesFromWhereItStopped() throws Exception {
		final GameBean game = aTool(1);
		// the service bound and connected before, as the main screen has it
		ToolsActivity screen = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		// Binding and idling first leaves the service connected before the download starts, unlike
		// the first test.
		DownloadUtils.bindToDownloadService(screen);
		shadowOf(Looper.getMainLooper()).idle();
		YxptApp.getInst().startDownloadGame(screen, game);
		// Waits for status 3 with some bytes saved. resumeTrack then moves the track to status 6,
		// and the downloading tab lists it as one row.
		waitFor(() -> row(game.getId()) != null && row(game.getId()).getDownloadstatus() == 3 && row(game.getId()).getDownloadedsize() > 0);
		DownloadUtils.resumeTrack(game.getId());
		waitFor(() -> row(game.getId()).getDownloadstatus() == 6);

		DownloadMainActivity manager = Robolectric.buildActivity(DownloadMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		rows(lists(manager, DownloadingFragment.class).get(0), 1);

		// A second resumeTrack runs the download to status 1, and the file must still match the
		// server's bytes.
		DownloadUtils.resumeTrack(game.getId());
		waitFor(() -> row(game.getId()).getDownloadstatus() == 1);
		assertArrayEquals(fetch(game.getDownload_url()),
				Files.readAllBytes(new File(row(game.getId()).getLocalFilePath()).toPath()));
		String apk = new URL(game.getDownload_url()).getPath();
		// The server must have logged one request for the APK with no Range header and one whose
		// range starts past 0, so the rest was fetched from an offset.
		assertTrue(server.ranges().toString(), server.ranges().contains(apk + " null"));
		assertTrue(server.ranges().toString(), server.ranges().stream().anyMatch(r -> r.startsWith(apk + " bytes=") && !r.equals(apk + " bytes=0-")));
	}

	@Test
	public void theMineTabShowsTheInstalledGamesTheServerKnowsAndDropsARemovedOne() throws Exception {
		// Three packages are installed, and the wait below expects localGames to hold only two of
		// them.
		for (String name : new String[] { "com.example.game101", "com.example.game145", "com.example.unknown" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.versionName = "1.0";
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		// With welcome_show off, the welcome screen goes on through the splash to the main tabs.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcome_show", false).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		MainTabHostActivity main = StartTest.throughSplash(shadowOf(welcome).getNextStartedActivity());
		// The second supplier gives the message shown if the wait gives up.
		waitFor(() -> YxptApp.localGames != null && YxptApp.localGames.size() == 2, () -> "local games: " + YxptApp.localGames);
		main.tabHost.setCurrentTabByTag("我的");
		LocalGameListFragment mine = lists(main, LocalGameListFragment.class).get(0);
		rows(mine, 2);

		// saved games are shown without the downloads that have not completed; a game of no type starts by its package
		GameBean noType = new GameBean();
		noType.setGame_package_name("com.example.game145");
		noType.setVersion_code("1");
		noType.setLcoalVersionCode("1");
		GameBean unfinished = new GameBean();
		unfinished.setGame_package_name("com.example.game999");
		unfinished.setDownloadGame(true);
		unfinished.setDownloadStatus(1);
		// SharedPrefsUtils stores the list as Base64 text of its serialized form, so both
		// GameBeans must serialize.
		SharedPrefsUtils.putObject(PreferenceManager.getDefaultSharedPreferences(app), "pre_key_local_games_infos",
				new ArrayList<GameBean>(Arrays.asList(noType, unfinished)));
		mine.onSaveDataSuccess(null);
		// Of the two saved games, the unfinished download is dropped, which leaves one row.
		rows(mine, 1);
		View start = ListsTest.items(mine).getView(0, null, (ViewGroup) mine.refreshableList.getRefreshableView())
				.findViewById(R.id.local_game_list_item_view_download_button);
		start.performClick();

		shadowOf(app.getPackageManager()).deletePackage("com.example.game101");
		// Deleting the package and broadcasting PACKAGE_REMOVED drops it from localGames, which
		// leaves only game145.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game101")));
		waitFor(() -> YxptApp.localGames.size() == 1);
		assertEquals("com.example.game145", YxptApp.localGames.get(0).getGame_package_name());
	}

	@Test
	public void theStoreHoldsATrackOnceAndAFailedDownloadIsMarked() throws Exception {
		GameBean game = aTool(2);
		DownloadDao store = new DownloadDao(app);
		assertEquals(-1, store.isExsitTrack(game.getId()));
		DownloadItem item = game.gameBean2DownloadItem(game);
		store.insert(item);
		// Inserting the same item twice still counts as one track, for which isExsitTrack gives 8
		// rather than -1.
		store.insert(item);
		assertEquals(8, store.isExsitTrack(game.getId()));
		// Setting all three sizes to 0 makes isExsitTrack give -1 again.
		store.updateDownloadItemSizeById(game.getId(), 0, 0, 0);
		assertEquals(-1, store.isExsitTrack(game.getId()));

		// a file the server does not have: the row is marked failed and the button offers the download again
		game.setDownload_url("http://cdn.example/missing/" + game.getId() + ".bin");
		ToolsActivity screen = Robolectric.buildActivity(ToolsActivity.class).setup().get();
		android.widget.Button button = new android.widget.Button(screen);
		// The button is registered under the game's id, so the download's failure sets its text
		// back to 下载.
		YxptApp.getInst().addDownloadButton(game.getId(), button);
		YxptApp.getInst().startDownloadGame(screen, game);
		waitFor(() -> row(game.getId()).getDownloadstatus() == 4);
		waitFor(() -> "下载".contentEquals(button.getText()));
	}
}
