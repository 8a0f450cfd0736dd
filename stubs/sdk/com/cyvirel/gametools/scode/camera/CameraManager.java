package com.cyvirel.gametools.scode.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the device camera: its "preview" is the picture file named by the system property
 * stub.camera.image, handed to the callback as one luminance frame (the Y plane of a YUV frame)
 * on a background thread. Without that file the camera does not start.
 */
public class CameraManager {

	/** Receives preview frames: width × height luminance bytes first. */
	public interface PreviewCallback {
		void onPreviewFrame(byte[] yuv, int width, int height);
	}

	private volatile boolean previewing;

	public CameraManager(Context context) {
	}

	/** False when there is no camera picture to show. */
	public boolean startPreview(final PreviewCallback callback) {
		String path = System.getProperty("stub.camera.image");
		final Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
		if (picture == null) {
			return false;
		}
		previewing = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				int width = picture.getWidth(), height = picture.getHeight();
				int[] pixels = new int[width * height];
				picture.getPixels(pixels, 0, width, 0, 0, width, height);
				byte[] yuv = new byte[width * height * 3 / 2];
				for (int i = 0; i < pixels.length; i++) {
					int p = pixels[i];
					yuv[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
				}
				if (previewing) {
					callback.onPreviewFrame(yuv, width, height);
				}
			}
		}).start();
		return true;
	}

	public void stopPreview() {
		previewing = false;
	}
}
