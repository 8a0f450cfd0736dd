/*
 * Robolectric tests for SDK helpers: the list adapter's holder bookkeeping and checked items
 * across deletions, the reachability check with no active network, and the image loader's handling
 * of shared and out-of-date requests. The image test loads pictures in the background and uses
 * waitFor, inherited from ServerTestCase, to poll until the callbacks have run.
 */
package com.zenlanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.gametools.ServerTestCase;
import com.zenlanor.sdk.adapter.SourceAdapter;
import com.zenlanor.sdk.image.AsyncImageLoader;
import com.zenlanor.sdk.image.ImageLoadCallback;
import com.zenlanor.sdk.util.FileUtils;
import com.zenlanor.sdk.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's list adapter, image loader and network check. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest extends ServerTestCase {

	@Test
	public void anAdapterKeepsOneHolderARowAndItsChecksFollowTheRows() {
		final Context context = RuntimeEnvironment.getApplication();
		// newView always creates a fresh TextView and bindView only sets its text, so each
		// distinct row view is a distinct holder.
		SourceAdapter<String> adapter = new SourceAdapter<String>(context, new ArrayList<String>(Arrays.asList("a", "b", "c"))) {
			@Override
			public void bindView(View itemView, Context c, int position, String item, boolean b) {
				((TextView) itemView).setText(item);
			}

			@Override
			public View newView(View convertView, String item) {
				return new TextView(context);
			}
		};
		ListView list = new ListView(context);
		// Three getView calls but only two distinct views, because the third reuses the first one,
		// so the adapter must keep 2 holders.
		View first = adapter.getView(0, null, list);
		adapter.getView(1, null, list);
		adapter.getView(0, first, list);
		assertEquals(2, adapter.viewHolders.size());

		adapter.setChoiceMode(1);
		// Row 2 holds "c"; after row 0 ("a") is deleted "c" sits at index 1, and the checked item
		// must still be "c".
		adapter.setCheckedStateByIndex(2, true);
		adapter.deleteSourceByIndex(0);
		assertEquals("[c]", adapter.getCheckedItems().toString());
		// Removing all the data must also clear the checked items.
		adapter.removeAllData();
		assertEquals("[]", adapter.getCheckedItems().toString());
	}

	@Test
	public void noActiveNetworkReachesNoHost() {
		Context context = RuntimeEnvironment.getApplication();
		// With a null active network the check must say the host given is unreachable.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(!NetworkUtils.isServiceReachable(context, 0x0100007f));
	}

	static Bitmap shown(ImageView view) {
		// Returns null while the view has no drawable; otherwise it assumes the drawable is a
		// BitmapDrawable.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Asks the loader for a picture for a view, tagged with it as the loader's callers tag it; shows what comes at once. */
	static void load(AsyncImageLoader loader, ImageView view, String url, ImageLoadCallback callback) {
		// The tag is set first, so it already names the newest URL when loadBitmap runs and when
		// any later result for this view arrives.
		view.setTag(url);
		// A non-null return means the picture was available at once and is shown now; null means
		// it arrives later through the loader.
		Bitmap now = loader.loadBitmap(view, url, callback);
		if (now != null) {
			view.setImageBitmap(now);
		}
	}

	@Test
	public void eachViewShowsThePictureItAskedForLast() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> loaded = new ArrayList<String>();
		ImageLoadCallback record = new ImageLoadCallback() {
			@Override
			public void imageLoading() {
			}

			@Override
			public void imageLoadedSuccess(Bitmap bitmap, String path) {
				loaded.add("loaded");
			}

			@Override
			public void imageLoadedFail(ImageView view, String url) {
				loaded.add("failed");
			}
		};
		// no cache folder to keep the pictures in: they are decoded as they come
		AsyncImageLoader loader = new AsyncImageLoader("pictures");
		new File(FileUtils.getAppFloderString(), "pictures").delete();
		String one = "http://cdn.example/icons/901.png";
		String other = "http://cdn.example/icons/902.png";

		// two views asking for one picture at once both get it
		final ImageView first = new ImageView(screen);
		final ImageView second = new ImageView(screen);
		// Both requests for the same URL go out before either completes; both callbacks must fire
		// and both views must show the very same Bitmap object.
		load(loader, first, one, record);
		load(loader, second, one, record);
		waitFor(() -> loaded.size() == 2);
		assertNotNull(shown(first));
		assertSame(shown(first), shown(second));

		// a view asked for another picture (from memory) since keeps it when the first one comes
		ImageView reused = new ImageView(screen);
		// "other" is not yet loaded, so it comes later; "one" is already in memory from above and
		// is shown at once.
		load(loader, reused, other, record);
		load(loader, reused, one, record);
		Bitmap latest = shown(reused);
		assertNotNull(latest);
		// Four callbacks in all means the late result for "other" has arrived, yet the view must
		// still show the "one" picture it asked for last.
		waitFor(() -> loaded.size() == 4);
		assertSame(latest, shown(reused));
	}
}
