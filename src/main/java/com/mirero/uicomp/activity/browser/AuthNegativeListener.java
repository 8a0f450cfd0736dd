/*
 * Makes the negative button report cancel to the callback, the same result as a cancelled dialog;
 * a null callback is ignored.
 */
package com.mirero.uicomp.activity.browser;

import android.content.DialogInterface;

final class AuthNegativeListener implements DialogInterface.OnClickListener {
	private final AuthCallback callback;

	AuthNegativeListener(AuthCallback callback) {
		this.callback = callback;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.cancel();
		}
	}
}
