/*
 * Each preview frame is tried as a QR code, and the first that yields text ends the screen through
 * finishWith. The decoding and the grey snapshot happen inside onPreviewFrame, and the finish is
 * posted to a Handler created with the activity. The done flag lets only one of a decoded frame or
 * a failed start report a result. onResume starts the preview and onPause stops it.
 */
package com.cyvirel.gametools.scode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.scode.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * The capture screen: decodes the camera's preview frames as QR codes until one reads, hands the
 * text and the frame to ScanManager's callback and closes. A camera that cannot start is
 * reported as a failure.
 */
public class MipcaActivityCapture extends Activity implements CameraManager.PreviewCallback {

	private CameraManager camera;
	private final Handler handler = new Handler();
	/**
	 * Set by the first finishWith call. Later calls return at once, so the callback hears exactly
	 * one result.
	 */
	private boolean done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		camera = new CameraManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A camera that will not start ends the screen as a failure: no text, the fail callback,
		// and RESULT_CANCELED.
		if (!camera.startPreview(this)) {
			finishWith(null, null);
		}
	}

	@Override
	protected void onPause() {
		camera.stopPreview();
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] yuv, int width, int height) {
		Result result;
		try {
			result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false))));
		} catch (ReaderException e) {
			// A frame with no readable code is dropped, and decoding waits for the next frame.
			return;
		}
		final String text = result.getText();
		final Bitmap frame = grayBitmap(yuv, width, height);
		handler.post(new Runnable() {
			@Override
			public void run() {
				finishWith(text, frame);
			}
		});
	}

	private void finishWith(String text, Bitmap frame) {
		if (done) {
			return;
		}
		done = true;
		camera.stopPreview();
		ScanResultCallback callback = ScanManager.getInstance(this).getmMipToolsCallback();
		if (callback != null) {
			if (text != null) {
				callback.MipToolsCallback(text, frame);
			} else {
				callback.MipToolsCallbackFail();
			}
		}
		setResult(text != null ? RESULT_OK : RESULT_CANCELED);
		finish();
	}

	/** The frame's luminance plane as a grey bitmap. */
	private static Bitmap grayBitmap(byte[] yuv, int width, int height) {
		// Only the first width*height bytes are read, which is the luminance plane. For example, y
		// = 0x80 gives 0xFF808080, an opaque mid grey.
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int y = yuv[i] & 0xff;
			pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
