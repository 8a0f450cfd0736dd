/*
 * Attached only in forced mode: consuming BACK keeps the progress dialog from being dismissed, and
 * every other key falls through.
 */
package com.zenlanor.sdk.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class UpdateKeyListener implements DialogInterface.OnKeyListener {
	
	private final AppUpdater owner;

	UpdateKeyListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}
	
}
