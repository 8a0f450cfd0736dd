/*
 * Cancel button of the non-forced download dialog; setting downloadFinished ends the download loop
 * after its current chunk.
 */
package com.cyvirel.gametools.utils;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener {
	
	final SoftUpdater updater;
	
	CancelUpdateListener(SoftUpdater u){
		this.updater = u;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 设置取消状态
		updater.downloadFinished = true;
	}
}
