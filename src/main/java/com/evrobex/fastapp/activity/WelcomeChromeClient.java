/*
 * Chrome client with default behaviour; it only keeps a reference to the web welcome activity.
 */
package com.evrobex.fastapp.activity;

import android.webkit.WebChromeClient;

final class WelcomeChromeClient extends WebChromeClient {
	final BaseWebViewWelcomeActivity activity;
	WelcomeChromeClient(BaseWebViewWelcomeActivity activity) {
		super();
		this.activity = activity;
	}
}
