package com.tencent.webdialog;

import android.webkit.JavascriptInterface;

/**
 * Stand-in for the QQ SDK's page-to-app bridge: what the sign-in page calls goes to the dialog's
 * handler (1 result, 2 cancel, 3 message, 4 page ready, 5 progress).
 */
final class JsBridge {

	private final WebAuthDialog dialog;

	JsBridge(WebAuthDialog dialog, byte unused) {
		this.dialog = dialog;
	}

	@JavascriptInterface
	public void onComplete(String json) {
		dialog.completed = true;
		dialog.handler.obtainMessage(1, json).sendToTarget();
		dialog.dismiss();
	}

	@JavascriptInterface
	public void onCancel() {
		dialog.completed = true;
		dialog.handler.obtainMessage(2).sendToTarget();
		dialog.dismiss();
	}

	@JavascriptInterface
	public void showMsg(String json) {
		dialog.handler.obtainMessage(3, json).sendToTarget();
	}

	@JavascriptInterface
	public void onLoad() {
		dialog.handler.obtainMessage(4).sendToTarget();
	}

	@JavascriptInterface
	public void showDialog(String json) {
		dialog.handler.obtainMessage(5, json).sendToTarget();
	}
}
