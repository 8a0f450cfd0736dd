/*
 * Handles the cancel button of the clear-cache dialog by dismissing it; the stored menu fragment
 * is never used.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;

final class ClearCacheCancelListener implements DialogInterface.OnClickListener {
	
	final MainMenuFragment menu;

	ClearCacheCancelListener(MainMenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
