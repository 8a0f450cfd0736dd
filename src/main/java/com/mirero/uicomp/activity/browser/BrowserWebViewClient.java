/*
 * Hides the refresh button while a page loads and shows it again when the load finishes. It
 * answers an HTTP authentication challenge with the credentials the web view has stored for that
 * host and realm, or asks the activity for a dialog.
 */
package com.mirero.uicomp.activity.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {
    final WandaBrowser activity;

	BrowserWebViewClient( WandaBrowser activity ){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished( WebView view, String url ){
		activity.refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageStarted( WebView view, String url, Bitmap favicon ){
		activity.refreshButton.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedHttpAuthRequest( WebView view,
			HttpAuthHandler handler, String host, String realm ){
		String[] up = null;
		String username = null;
		String password = null;
		// Stored credentials are used only when the handler allows it and the array holds exactly
		// two entries; otherwise both stay null.
		if( handler.useHttpAuthUsernamePassword()
			&& null != view
			&& null !=
			(up = view.getHttpAuthUsernamePassword( host, realm )) ){

			if( up.length == 2 ){
				username = up[0];
				password = up[1];
			}
		}

		// A stored pair with a null part also goes to the dialog, which is prefilled with
		// whichever part was found.
		if( username != null && password != null ){
			handler.proceed( username, password );
		}
		else{
			activity.showHttpAuthDialog( handler, host, realm, username, password );
		}
	}
}
