package com.cyvirel.gametools.scode;

import android.graphics.Bitmap;

/**
 * Hears the result of a scan: the decoded text with the frame it came from, or the failure.
 */
public interface ScanResultCallback {

	void MipToolsCallback(String content, Bitmap bitmap);

	void MipToolsCallbackFail();
}
