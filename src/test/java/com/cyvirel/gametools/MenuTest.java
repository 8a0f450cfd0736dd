/*
 * Opens the main screen's side menu at a fixed screen size and taps its rows: clearing the cache,
 * checking for an update, and the statement, about and exit rows. openTheMenu runs before each
 * test. It leaves menu set to the list fragment in the menu frame, laid out with five rows. tap
 * clicks a row by position, and answer clicks a button of the newest dialog and lets its handlers
 * run.
 */
package com.cyvirel.gametools;

import static com.cyvirel.gametools.ListsTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.evrobex.fastapp.fragment.BaseListFragment;
import com.evrobex.fastapp.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MenuTest extends ServerTestCase {

	private MainTabHostActivity main;
	private BaseListFragment menu;

	@Before
	public void openTheMenu() throws Exception {
		main = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		// Idling one simulated second lets delayed start-up work run before the menu fragment is
		// looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		menu = (BaseListFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		// The title's left button opens the menu, and shown then waits until five rows are laid
		// out below the header.
		main.findViewById(R.id.title_left_button).performClick();
		shown(menu, 5);
	}

	/** Taps a menu row; row 1 is the first under the header. */
	void tap(int row) {
		((AdapterView<?>) menu.refreshableList.getRefreshableView()).performItemClick(null, row, 0);
	}

	static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		// Idling after the click runs the work the button posts, so the assertions see its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clearingTheCacheEmptiesTheAppFolderOnlyWhenConfirmed() throws Exception {
		File cached = new File(StoragePaths.appStoragePath, "images/cache/x.png");
		cached.getParentFile().mkdirs();
		// A 1 KB file inside the app folder gives the clear something to remove.
		Files.write(cached.toPath(), new byte[1024]);
		tap(1);
		// Refusing the confirm must leave the file in place.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cached.exists());
		tap(1);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(cached.exists());
		// Only the contents are removed, and the app folder itself remains.
		assertTrue(new File(StoragePaths.appStoragePath).exists());
	}

	@Test
	public void anUpdateTheServerOffersIsDownloaded() throws Exception {
		// the device's storage card is in; the installed build is older than the server's version 1
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 0;
		tap(2);
		// The first dialog confirms the check; the second, waited for below, offers the new
		// version.
		answer(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> ShadowAlertDialog.getLatestDialog() != null
				&& "检测到新版本，立即更新吗？".equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())),
				() -> "dialog: " + shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		final File apk = new File(Environment.getExternalStorageDirectory(), "download/GameTools.apk");
		// fetch downloads the same file directly, so the saved APK can be compared byte for byte.
		final byte[] served = DownloadsTest.fetch("http://cdn.example/apk/update/GameTools.apk");
		// The download counts as done once the file reaches the served length and the latest
		// dialog is no longer showing.
		waitFor(() -> apk.length() == served.length && !ShadowAlertDialog.getLatestDialog().isShowing());
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		// The server lists the APK's path among the files it served securely.
		assertTrue(server.secureFiles().contains("/apk/update/GameTools.apk"));
		// an APK not signed as this app is not handed to the installer
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void noUpdateSaysSoAndCancellingAsksNothing() throws Exception {
		tap(2);
		// Cancelling the confirm sends no check, so a second of idling must produce no toast.
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Resetting first means the null check sees only toasts made after the cancel.
		ShadowToast.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		tap(2);
		answer(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "已是更新版本！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theVersionStatementAboutAndExitRows() throws Exception {
		tap(3);
		// The statement row starts an activity, and building it from the recorded intent shows
		// which page its WebView loads.
		VersionStationActvity version = Robolectric.buildActivity(VersionStationActvity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("http://www.appsite.example/app/index.php/home/software_use_agreement",
				shadowOf((WebView) version.findViewById(R.id.description)).getLastLoadedUrl());
		tap(4);
		assertEquals(AboutUsActvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		tap(5);
		answer(DialogInterface.BUTTON_POSITIVE);
		// After the exit confirm, both the main screen and the separately built statement screen
		// are finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertTrue(version.isFinishing());
	}
}
