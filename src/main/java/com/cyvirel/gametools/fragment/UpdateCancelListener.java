/*
 * Handles the cancel button of the version-update dialog; it only dismisses the dialog and leaves
 * the fragment untouched.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
	final MainMenuFragment menu;

	UpdateCancelListener(MainMenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
