/*
 * Tests search suggestions and results, QR scanning through the capture screen, the found tab's
 * rows and sharing to each channel. qrPicture draws a QR code into a PNG file. scan points the
 * camera stub at that file through a system property, builds the scan screen, follows its capture
 * intent and waits for the capture screen to finish. The found-tab test checks each row against a
 * table of expected screens. It then builds share screens to check each channel's toast and stored
 * token.
 */
package com.cyvirel.gametools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.gametools.fragment.FoundFragment;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.scode.MipcaActivityCapture;
import com.cyvirel.gametools.sns.ShareSelector;
import com.cyvirel.gametools.wxapi.WXEntryActivity;
import com.evrobex.fastapp.fragment.BaseListFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirero.sns.auth.AuthStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchScanTest extends ServerTestCase {

	@Test
	public void searchSuggestsNamesAndListsWhatTheServerFinds() throws Exception {
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.search_autocomplete);
		final ListAdapter suggestions = input.getAdapter();
		((Filterable) suggestions).getFilter().filter("暗影格斗 ");
		waitFor(() -> suggestions.getCount() > 0);
		assertEquals(true, suggestions.getItem(0).toString().startsWith("暗影格斗 "));

		search.findViewById(R.id.search_btn).performClick();
		// With empty input, the search button only shows a toast.
		assertEquals("请输入搜索关键字!", ShadowToast.getTextOfLatestToast());

		input.setText("龙之传说");
		search.findViewById(R.id.search_btn).performClick();
		final TextView title = (TextView) search.findViewById(R.id.title_text);
		// The title switches to the count form only once results arrive.
		waitFor(() -> title.getText().toString().startsWith("搜索("));
		int found = search.searchResults.size();
		assertEquals("搜索(" + found + ")", title.getText().toString());
		assertEquals(true, found > 1 && ((GameBean) search.searchResults.get(0)).getName().contains("龙之传说"));

		PullToRefreshListView results = (PullToRefreshListView) search.findViewById(R.id.search_main_list_view);
		// Position 0 is the list's header, so position 1 opens the first result.
		results.getRefreshableView().performItemClick(null, 1, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(((GameBean) search.searchResults.get(0)).getId(), ((GameBean) detail.getSerializableExtra("data")).getId());
	}

	/** A picture of a QR code of the text, as the camera would see it. */
	static File qrPicture(String text) throws Exception {
		// The code is encoded at 200 by 200 so that each matrix cell maps to one pixel: set cells
		// are drawn black and the others white.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				picture.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		File file = File.createTempFile("qrcode", ".png");
		FileOutputStream out = new FileOutputStream(file);
		// The quality argument has no effect on PNG, which is lossless.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Scans the picture from the scan screen and returns that screen, showing the result. */
	static ScodeTabActivity scan(String text) throws Exception {
		// Setting the property before each scan gives the capture screen a new picture every time.
		System.setProperty("stub.camera.image", qrPicture(text).getPath());
		ScodeTabActivity screen = Robolectric.buildActivity(ScodeTabActivity.class).setup().get();
		screen.findViewById(R.id.scan_bt).performClick();
		Intent toCapture = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), toCapture.getComponent().getClassName());
		final MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, toCapture).setup().get();
		// Once the capture screen finishes, the decoded text appears on the scan screen that scan
		// returns.
		waitFor(() -> capture.isFinishing());
		return screen;
	}

	@Test
	public void aScannedAddressOpensAndScannedTextIsCopied() throws Exception {
		ScodeTabActivity screen = scan("http://www.appsite.example/app/");
		TextView action = (TextView) screen.findViewById(R.id.copy_bt);
		assertEquals("进入网址", action.getText().toString());
		action.performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.appsite.example/app/", open.getDataString());

		// An https address is offered and opened the same way as http.
		screen = scan("https://www.appsite.example/app/");
		action = (TextView) screen.findViewById(R.id.copy_bt);
		assertEquals("进入网址", action.getText().toString());
		action.performClick();
		assertEquals("https://www.appsite.example/app/", shadowOf(screen).getNextStartedActivity().getDataString());

		screen = scan("gift code ABC123");
		action = (TextView) screen.findViewById(R.id.copy_bt);
		// Text that is not an address is offered for copying instead.
		assertEquals("复制内容", action.getText().toString());
		action.performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("gift code ABC123", clipboard.getText().toString());
	}

	@Test
	public void noPictureFromTheCameraIsAFailedScan() throws Exception {
		// With the property cleared, the capture screen has no picture and finishes at once with a
		// failure toast.
		System.clearProperty("stub.camera.image");
		ScodeTabActivity screen = Robolectric.buildActivity(ScodeTabActivity.class).setup().get();
		screen.findViewById(R.id.scan_bt).performClick();
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class,
				shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
		assertEquals(true, capture.isFinishing());
		assertEquals("Scan failed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFoundTabsRowsOpenTheirScreensAndShareHandsTheContentToTheChannel() throws Exception {
		MainTabHostActivity main = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		main.tabHost.setCurrentTabByTag("发现");
		BaseListFragment found = ListsTest.lists(main, FoundFragment.class).get(0);
		AdapterView<?> rows = (AdapterView<?>) found.refreshableList.getRefreshableView();
		// The expected screen for each row, by position: index 0 is the header and is never
		// tapped, and null means the row starts no activity.
		Class<?>[] screens = { null, null, GameTabActivity.class, null, DownloadMainActivity.class, ScodeTabActivity.class, null,
				UserFeedackActvity.class, ShareSelector.class };
		for (int row = 1; row < screens.length; row++) {
			rows.performItemClick(null, row, row);
			Intent next = shadowOf(main).getNextStartedActivity();
			// Class names are compared, with null on both sides for rows that start nothing.
			assertEquals(screens[row] == null ? null : screens[row].getName(), next == null ? null : next.getComponent().getClassName());
		}

		// WeChat moments: WeChat gets the timeline text and the app's site, and its answer shows on its return screen
		ShareSelector share = Robolectric.buildActivity(ShareSelector.class).setup().get();
		// The selector's channel list is the first child of its content view, and it has four
		// rows.
		ListView channels = (ListView) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, channels.getCount());
		channels.performItemClick(null, 1, 1);
		Intent reply = shadowOf(share).getNextStartedActivity();
		assertEquals(share.getString(R.string.assist_share_content_wechat_timeline), reply.getStringExtra("description"));
		assertEquals("http://www.appsite.example/", reply.getStringExtra("webpageUrl"));
		// Building WXEntryActivity from the reply intent plays WeChat's answer, and the share_ok
		// toast follows.
		Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
		assertEquals(share.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast());

		// QQ answers at once; Weibo signs in first, keeps the token, then posts
		for (int channel = 2; channel < 4; channel++) {
			ShareSelector other = Robolectric.buildActivity(ShareSelector.class).setup().get();
			// Resetting toasts means the check sees only this channel's toast.
			ShadowToast.reset();
			((ListView) ((ViewGroup) other.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, channel, channel);
			assertEquals(share.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast());
			assertEquals(true, other.isFinishing());
		}
		// The token kept during the Weibo sign-in is still valid afterwards.
		assertEquals(true, new AuthStore(share).isTokenValid());
		// The first selector has finished too, once WeChat's answer was shown.
		assertEquals(true, share.isFinishing());
	}
}
