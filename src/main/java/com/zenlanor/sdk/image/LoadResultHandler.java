/*
 * Runs on the Looper of the thread that made it in loadBitmap and turns a DownloadThread message
 * into callbacks. The handler that receives the result clears the URL's pending mark and sends
 * each queued handler a copy. Those handlers find an empty queue and just report. On success the
 * view is updated only while its tag still equals the URL, and the callback gets localPath; on
 * failure it gets the view and the URL.
 */
package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.List;

final class LoadResultHandler extends Handler {
	private final ImageLoadCallback callback;
	final AsyncImageLoader loader;
	private final String localPath;
	private final String url;
	private final ImageView view;

	LoadResultHandler(AsyncImageLoader loader, String url, ImageView view, ImageLoadCallback callback, String localPath) {
		this.loader = loader;
		this.url = url;
		this.view = view;
		this.callback = callback;
		this.localPath = localPath;
	}

	@Override
	public final void handleMessage(Message message) {
		loader.pendingUrls.remove(url);
		// the later requests for the same URL get the same result
		List<Handler> waiting = loader.waitingHandlers.remove(url);
		if (waiting != null) {
			for (Handler handler : waiting) {
				// A Message is recycled after dispatch and cannot be sent twice, so each waiting
				// handler gets a new one with the same fields.
				handler.obtainMessage(message.what, message.arg1, message.arg2, message.obj).sendToTarget();
			}
		}

		if (message.arg1 == 1) {
			// a view bound to another URL since keeps its newer image
			if (url.equals(this.view.getTag())) {
				this.view.setImageBitmap((Bitmap) message.obj);
			}

			callback.imageLoadedSuccess((Bitmap) message.obj, localPath);
		} else if (message.arg1 == 0) {
			callback.imageLoadedFail(this.view, url);
		}
	}
}
