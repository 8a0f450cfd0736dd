/*
 * Passes a download the web view starts to the system as a view intent for its address; the other
 * download details are ignored.
 */
package com.mirero.uicomp.activity.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download the page starts is handed to whatever app views its address.
 */
final class BrowserDownloadListener implements DownloadListener {

	private final WandaBrowser browser;

	BrowserDownloadListener(WandaBrowser browser) {
		this.browser = browser;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		try {
			browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// With no app able to open the address, the failure is only logged.
			e.printStackTrace();
		}
	}
}
