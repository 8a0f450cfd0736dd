package com.tencent.webdialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the QQ SDK's page client: a loaded page is shown, "auth://browser" continues the
 * sign-in in the browser and "auth://cancel" cancels it.
 */
final class WebClient extends WebViewClient {

	private final WebAuthDialog dialog;

	WebClient(WebAuthDialog dialog, byte unused) {
		this.dialog = dialog;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.setVisibility(View.VISIBLE);
		dialog.handler.obtainMessage(4).sendToTarget();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("auth://browser")) {
			dialog.completed = dialog.openInBrowser();
			dialog.dismiss();
			return true;
		}
		if (url.startsWith("auth://cancel")) {
			dialog.completed = true;
			dialog.handler.obtainMessage(2).sendToTarget();
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
