/*
 * Handles the later button of the update notice by only closing it, so no download starts.
 */
package com.cyvirel.gametools.utils;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final SoftUpdater updater;
	
	DismissClickListener(SoftUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
