/*
 * Key listener the updater sets on the download dialog in forced mode; it consumes the back key so
 * that dialog cannot be closed by it.
 */
package com.cyvirel.gametools.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	
    final SoftUpdater updater;
	
    BackKeyListener(SoftUpdater updater){
		super();
		this.updater = updater;
	}
    
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}
	
}
