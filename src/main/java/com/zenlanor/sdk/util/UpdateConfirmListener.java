/*
 * "Update" button of the prompt: closes the prompt, then opens the progress dialog, which starts
 * the download.
 */
package com.zenlanor.sdk.util;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	
	private final AppUpdater owner;

	UpdateConfirmListener(AppUpdater owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.showDownloadDialog();
	}
	
}
