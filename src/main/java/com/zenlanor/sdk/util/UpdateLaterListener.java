/*
 * "Later" button: only closes the prompt, so nothing is downloaded and the next update() call
 * prompts again.
 */
package com.zenlanor.sdk.util;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
	
	private final AppUpdater owner;

	UpdateLaterListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
