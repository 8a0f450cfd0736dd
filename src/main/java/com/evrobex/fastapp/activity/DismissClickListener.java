/*
 * Dialog button listener that only dismisses the dialog; onClick never reads the stored activity.
 */
package com.evrobex.fastapp.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	DismissClickListener(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
