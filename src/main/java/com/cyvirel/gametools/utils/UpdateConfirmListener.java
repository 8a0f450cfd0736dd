/*
 * Update button of the optional notice dialog; it closes the notice and opens the download dialog,
 * which starts the download.
 */
package com.cyvirel.gametools.utils;

import android.content.DialogInterface;

/**
 * 确认更新
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	
	final SoftUpdater updater;
	
	UpdateConfirmListener(SoftUpdater u){
		this.updater = u;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.showDownloadDialog();
	}
}
