/*
 * Checks the application that Robolectric starts from the manifest. Both static getters must
 * return that instance, the image loader and the default display options must be set up, the
 * download list must load as empty, and a DownloadStatusReceiver must be registered for the
 * download status-change action.
 */
package com.cyvirel.gametools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartsFromTheManifestAndIsReady() throws Exception {
		YxptApp app = (YxptApp) RuntimeEnvironment.getApplication();
		assertSame(app, YxptApp.getAppInstance());
		assertSame(app, YxptApp.getInst());
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(app.getDefaultDisplayImageOptions());

		// The download list is loaded from the SQLite database in the background.
		long deadline = System.currentTimeMillis() + 10000;
		// Polls for up to ten seconds, idling the main looper and sleeping 5 ms between checks,
		// since downloadTracks stays null until the load is done.
		while (app.downloadTracks == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals(0, app.downloadTracks.size());

		boolean statusReceiverRegistered = false;
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
			// A receiver counts only if it is a DownloadStatusReceiver whose filter has the
			// status-change action, and |= keeps a match once it is found.
			statusReceiverRegistered |= receiver instanceof DownloadStatusReceiver
					&& wrapper.getIntentFilter().hasAction("com.sina.mobile.music.download.status_change");
		}
		assertTrue(statusReceiverRegistered);
	}
}
