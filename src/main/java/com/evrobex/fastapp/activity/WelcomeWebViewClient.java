/*
 * WebView client for the welcome pages that loads each clicked link in the same WebView;
 * onPageFinished only defers to the default.
 */
package com.evrobex.fastapp.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WelcomeWebViewClient extends WebViewClient {
	final BaseWebViewWelcomeActivity activity;
	WelcomeWebViewClient(BaseWebViewWelcomeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
