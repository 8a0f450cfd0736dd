/*
 * Loads bitmaps for ImageViews keyed by a path or URL string. loadBitmap tries, in order, a
 * soft-reference memory cache, the key decoded as a local file, and a cached copy named by the
 * key's Md5 under cacheDir. When all of these miss it starts a DownloadThread, whose result
 * arrives through a LoadResultHandler. Requests for a key whose download is still pending queue
 * their handlers in waitingHandlers and start no second thread. The static entry points share one
 * lazily built instance, and the static maxWidth and maxHeight bound how large a decode may be
 * after an out-of-memory failure.
 */
package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.FileUtils;
import com.zenlanor.sdk.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncImageLoader {

	/**
	 * Both stay 0 until the sized loadBigBitmap sets them. At 0 decodeSampled keeps full size and
	 * getSampleSizeAutoFit2Screen returns 1.
	 */
	static int maxWidth;

	static int maxHeight;

	/**
	 * Built by whichever static entry runs first, so its cache folder is "BigPhotoDir" or "image"
	 * depending on that first call; all later static calls share it.
	 */
	private static AsyncImageLoader instance;

	/** Filled by the download threads too, so it takes concurrent use. */
	ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

	/**
	 * Keys with a download thread started; LoadResultHandler removes the key when the result is
	 * handled.
	 */
	HashSet<String> pendingUrls = new HashSet<String>();

	/**
	 * The handlers of later requests for a URL whose download is in flight; the handler of the
	 * download hands them its result.
	 */
	HashMap<String, List<Handler>> waitingHandlers = new HashMap<String, List<Handler>>();

	/**
	 * Ends with a separator, so the Md5 name is appended directly.
	 */
	private String cacheDir;

	public AsyncImageLoader() {
		cacheDir = new StringBuilder().append(FileUtils.getAppFloderString())
				.append("image").append(File.separator).toString();

		FileUtils.isFolderExists(cacheDir);
	}

	public AsyncImageLoader(String dirNameString) {
		cacheDir = new StringBuilder().append(FileUtils.getAppFloderString())
				.append(dirNameString).append(File.separator).toString();

		FileUtils.isFolderExists(cacheDir);
	}

	/**
	 * A missing file gives null. If the full decode throws, decodeSampled retries smaller and
	 * throws IOException if that also yields nothing.
	 */
	private static Bitmap decodeLocalFile(String path) throws IOException {
		Bitmap bitmap = null;
		if (FileUtils.isFileExists(path)) {
			try {
				bitmap = BitmapFactory.decodeFile(path);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				System.gc();

				bitmap = decodeSampled(path);
			} catch (Exception e) {
				e.printStackTrace();

				System.gc();

				bitmap = decodeSampled(path);
			}
		}
		return bitmap;
	}

	/**
	 * Tries up to five times. Each OutOfMemoryError doubles inSampleSize, for example 1, 2, 4, 8,
	 * 16, so every retry decodes a quarter of the pixels. A missing file returns null at once, and
	 * other exceptions retry with the same options.
	 */
	private static Bitmap decodeSampledStream(String path,
			BitmapFactory.Options options) {
		Bitmap bitmap = null;
		FileInputStream fileInputStream = null;
		if (options == null) {
			options = new BitmapFactory.Options();
			options.inSampleSize = 1;
		}
		for (int i = 0; i < 5; i++) {
			try {
				fileInputStream = new FileInputStream(path);

				bitmap = BitmapFactory.decodeStream(fileInputStream, null,
						options);

				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return bitmap;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				options.inSampleSize = (2 * options.inSampleSize);
				try {
					fileInputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	private static Bitmap decodeSampled(String path) throws IOException {
		// The first decode has inJustDecodeBounds set and only fills outWidth and outHeight; the
		// same options object is then reused for the real decode.
		FileInputStream fileInputStream = new FileInputStream(path);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeStream(fileInputStream, null, options);

		try {
			fileInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Finds the smallest power of two that brings both sides to at most limitSize pixels, the
		// larger fit-screen side. For example, 1000x600 with limitSize 480 gives sampleSize 2
		// (1000>>2 = 250) and inSampleSize 4. A limit of 0 keeps the full size.
		int sampleSize = 0;
		int limitSize = Math.max(maxWidth, maxHeight);

		while (limitSize > 0 && ((options.outWidth >> sampleSize > limitSize)
				|| (options.outHeight >> sampleSize > limitSize))) {
			sampleSize++;
		}

		options.inSampleSize = (int) Math.pow(2.0D, sampleSize);
		options.inJustDecodeBounds = false;

		// Null after every retry becomes an IOException, which loadBitmap catches before it falls
		// back to downloading.
		Bitmap bitmap = decodeSampledStream(path, options);
		if (bitmap == null) {
			throw new IOException("Bitmap decode error!");
		}

		return bitmap;
	}

	/**
	 * Decodes at full size first; the fitted decode runs only if that throws or runs out of
	 * memory. A missing file gives null. DownloadThread also calls this on the saved file.
	 */
	static Bitmap loadFileFitScreen(String path, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		if (FileUtils.isFileExists(path)) {
			try {
				bitmap = BitmapFactory.decodeFile(path);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();

				System.gc();
				bitmap = decodeFitScreen(path, reqWidth, reqHeight);
			} catch (Exception e) {
				e.printStackTrace();

				System.gc();
				bitmap = decodeFitScreen(path, reqWidth, reqHeight);
			}
		}
		return bitmap;
	}

	/**
	 * Gives null when the path does not decode as an image or when sizing fails.
	 */
	private static Bitmap decodeFitScreen(String path, int reqWidth,
			int reqHeight) {
		if (BitmapSizeUtils.verifyIsBitmap(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inSampleSize = 1;

			try {
				// Decodes only the bounds to read the dimensions (no pixels, so no bitmap to
				// recycle) before the sampled decode.
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				int sampleSize = BitmapSizeUtils.getSampleSizeAutoFit2Screen(
						reqWidth, reqHeight, options.outWidth,
						options.outHeight);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				options.inJustDecodeBounds = false;
				options.inSampleSize = sampleSize;
				return decodeSampledStream(path, options);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * The tag is set before loading so that callbacks and the result handler can tell whether the
	 * view still wants this path. On a miss the view is cleared, and the image arrives later from
	 * the download.
	 */
	public static void loadBigBitmap(ImageView imageView, String filePath) {

		if (instance == null) {
			instance = new AsyncImageLoader("BigPhotoDir");
		}
		imageView.setTag(filePath);
		Bitmap bitmap = instance.loadBitmap(imageView, filePath,
				new ViewImageCallbackAlt(imageView));

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(null);
		}
	}

	/**
	 * The size limits are static, so they apply to every later load from any caller. On a miss
	 * this overload leaves the view's current image in place.
	 */
	public static void loadBigBitmap(ImageView imageView, String filePath,
			int width, int height) {
		maxWidth = width;
		maxHeight = height;
		if (instance == null) {
			instance = new AsyncImageLoader("BigPhotoDir");
		}
		imageView.setTag(filePath);
		Bitmap bitmap = instance.loadBitmap(imageView, filePath,
				new ViewImageCallbackExtra(imageView));

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	public static void loadBigBitmap(ImageView imageView, String filePath,
			ImageLoadCallback callback) {
		if (instance == null) {
			instance = new AsyncImageLoader("BigPhotoDir");
		}
		imageView.setTag(filePath);
		Bitmap bitmap = instance.loadBitmap(imageView, filePath, callback);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(null);
		}
	}

	/**
	 * Returns the bitmap only when it was found synchronously; null means a download may be under
	 * way.
	 */
	public static Bitmap setViewImage(ImageView imageView, String filePath) {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		imageView.setTag(filePath);
		Bitmap bitmap = instance.loadBitmap(imageView, filePath,
				new ViewImageCallback(imageView));

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(null);
		}
		return bitmap;
	}

	/**
	 * On a miss the delegated call sets a null bitmap, which replaces the default resource.
	 */
	public static void setViewImage(ImageView imageView, String filePath,
			int defaultId) {
		imageView.setImageResource(defaultId);

		setViewImage(imageView, filePath);
	}

	public static void setViewImage(ImageView imageView, String filePath,
			ImageLoadCallback callback) {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		imageView.setTag(filePath);
		Bitmap bitmap = instance.loadBitmap(imageView, filePath, callback);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(null);
		}
	}

	public Bitmap loadBitmap(ImageView imageView, String filePath,
			ImageLoadCallback callback) {
		// Called once here on every request; a download calls it again from its own thread.
		callback.imageLoading();

		LogUtil.d(AsyncImageLoader.class, "the bitmap url:*************************\n"+filePath );
		String localPathString = new StringBuilder().append(cacheDir)
				.append(Md5Util.md5(filePath)).toString();

		Bitmap bitmap = null;
		// An entry whose bitmap has been collected yields null and falls through to the other
		// sources.
		if (bitmapCache.containsKey(filePath)) {
			bitmap = bitmapCache.get(filePath).get();
		}
		if (bitmap != null) {
			LogUtil.d(AsyncImageLoader.class, "in AsyncImageLoader get bitmap from cache");
			// A cache hit reports localPathString while a direct file hit reports filePath. The
			// view callbacks only act when the path equals the view's tag, which holds filePath,
			// so cache hits reach the view through the returned bitmap.
			callback.imageLoadedSuccess(bitmap, localPathString);
		} else {
			bitmap = loadFileFitScreen(filePath, maxWidth, maxHeight);
			if (bitmap != null) {
				LogUtil.d(AsyncImageLoader.class, "in AsyncImageLoader get bitmap use path");
				callback.imageLoadedSuccess(bitmap, filePath);

				bitmapCache
						.put(filePath, new SoftReference<Bitmap>(bitmap));
				return bitmap;
			}

			try {
				bitmap = decodeLocalFile(localPathString);
				if (bitmap != null) {
					LogUtil.d(AsyncImageLoader.class, "in AsyncImageLoader get bitmap from file");
					callback.imageLoadedSuccess(bitmap, localPathString);

					bitmapCache.put(filePath, new SoftReference<Bitmap>(
							bitmap));
					return bitmap;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			// LoadResultHandler uses Handler's no-argument constructor, which binds it to the
			// calling thread's Looper, so loadBitmap must run on a Looper thread such as the main
			// thread.
			Handler handler = new LoadResultHandler(this, filePath, imageView,
					callback, localPathString);

			// A handler is built on every miss, but a thread starts only when no download for
			// filePath is pending; otherwise the handler waits for that download's result.
			if (!pendingUrls.contains(filePath)) {
				pendingUrls.add(filePath);

				Thread t = new DownloadThread(this, handler, callback,
						localPathString, filePath);

				t.start();
			} else {
				if (!waitingHandlers.containsKey(filePath)) {
					waitingHandlers.put(filePath, new ArrayList<Handler>());
				}
				waitingHandlers.get(filePath).add(handler);
			}
		}

		return bitmap;
	}

}
