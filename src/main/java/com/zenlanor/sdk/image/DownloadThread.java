/*
 * Background thread that fetches one URL and sends exactly one Message to the loader's handler.
 * The message has arg1 1 with the bitmap in obj on success, and 0 on any failure. When
 * FileUtils.isFileExists(localPath, true) is true, the download is written to localPath and
 * decoded from there, so later requests can find it on disk; otherwise the stream is decoded
 * directly. A decoded bitmap is also put into the loader's memory cache under the URL.
 */
package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.zenlanor.sdk.util.FileUtils;

import java.lang.ref.SoftReference;
import java.net.URL;

final class DownloadThread extends Thread {
	final AsyncImageLoader loader;
	private final ImageLoadCallback callback;
	private final Handler handler;
	private final String localPath;
	private final String url;

	DownloadThread(AsyncImageLoader loader, Handler handler, ImageLoadCallback callback, String localPath, String url) {
		this.loader = loader;
		this.handler = handler;
		this.callback = callback;
		this.localPath = localPath;
		this.url = url;
	}

	@Override
	public final void run() {
		// The message is obtained first so that the failure path can still send it.
		Message message = this.handler.obtainMessage();
		try {
			// Runs on this background thread, not on the handler's thread.
			callback.imageLoading();

			Bitmap bitmap = null;

			boolean fileExists = false;
			try {
				fileExists = FileUtils.isFileExists(localPath, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (fileExists) {
				FileUtils.writeFile(new URL(this.url).openStream(), this.localPath);

				bitmap = AsyncImageLoader.loadFileFitScreen(this.localPath, AsyncImageLoader.maxWidth, AsyncImageLoader.maxHeight);
			} else {
				bitmap = BitmapFactory.decodeStream(new URL(this.url).openStream());
			}

			if (bitmap != null) {
				this.loader.bitmapCache.put(this.url, new SoftReference<Bitmap>(bitmap));
				message.arg1 = 1;
				message.obj = bitmap;
			} else {
				message.arg1 = 0;
			}
		} catch (Exception e) {
			message.arg1 = 0;
			e.printStackTrace();
		}

		// Sent on failure too, so the handler always clears the pending mark for the URL.
		message.sendToTarget();
	}
}
