/*
 * Dialog button handler that closes the dialog and sends a broadcast with action com.activity.exit
 * through the fragment's activity.
 */
package com.evrobex.fastapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	private final BaseFragment fragment;

	ExitDialogListener(BaseFragment base) {
		this.fragment = base;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		dialog.dismiss();

		Intent intent = new Intent("com.activity.exit");
		fragment.getActivity().sendBroadcast(intent);
	}

}
