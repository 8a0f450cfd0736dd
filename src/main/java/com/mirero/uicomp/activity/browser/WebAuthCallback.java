/*
 * Answers one HTTP authentication challenge from the dialog. cancel cancels the handler. process
 * stores the entered pair in the web view for the host and realm, then lets the request proceed,
 * so a later challenge can be answered without the dialog.
 */
package com.mirero.uicomp.activity.browser;

import android.webkit.HttpAuthHandler;

final class WebAuthCallback implements AuthCallback {
	final WandaBrowser browser;
	private final String host;
	private final String realm;
	private final HttpAuthHandler handler;

	WebAuthCallback( WandaBrowser browser,
			String host, String realm, HttpAuthHandler handler ){
		super();
		this.browser = browser;
		this.host = host;
		this.realm = realm;
		this.handler = handler;
	}

	public void cancel(){
		handler.cancel();
	}

	public void process( String name, String password ){
		browser.webView.setHttpAuthUsernamePassword(host, realm, name, password);
		handler.proceed(name, password);
	}

}
