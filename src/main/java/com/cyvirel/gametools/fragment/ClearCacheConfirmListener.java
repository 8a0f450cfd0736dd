/*
 * Handles the confirm button of the clear-cache dialog. It dismisses the dialog, then posts a
 * ClearCacheTask so the deletion runs on a later turn of the message loop.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;
import android.os.Handler;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener{
	final MainMenuFragment menu;

	ClearCacheConfirmListener(MainMenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		new Handler().post(new ClearCacheTask(this));
	}
}
