package com.cyvirel.gametools.scode;

import android.content.Context;

/**
 * Hands the capture screen's result to the callback the caller set before starting it.
 */
public final class ScanManager {

	private static ScanManager instance;

	private ScanResultCallback callback;

	private ScanManager() {
	}

	public static synchronized ScanManager getInstance(Context context) {
		if (instance == null) {
			instance = new ScanManager();
		}
		return instance;
	}

	public void setmMipToolsCallback(ScanResultCallback callback) {
		this.callback = callback;
	}

	public ScanResultCallback getmMipToolsCallback() {
		return callback;
	}
}
