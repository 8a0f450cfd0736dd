/*
 * Turns a cancelled dialog into the callback's cancel; with a null callback the cancel does
 * nothing.
 */
package com.mirero.uicomp.activity.browser;

import android.content.DialogInterface;

final class AuthCancelListener implements DialogInterface.OnCancelListener {
	private final AuthCallback callback;

	AuthCancelListener(AuthCallback callback) {
		this.callback = callback;
	}

	public final void onCancel(DialogInterface dialog) {
		if (callback != null) {
			callback.cancel();
		}
	}
}
