/*
 * Cancel button of the non-forced progress dialog: closes it and raises the flag that stops the
 * download loop after its current chunk.
 */
package com.zenlanor.sdk.util;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
	
	private final AppUpdater owner;

	UpdateCancelListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelled = true;
	}
	
}
