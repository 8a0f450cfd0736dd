/*
 * Dialog button listener that dismisses the dialog and then broadcasts the exit action string, so
 * any receivers registered for that action can close their screens.
 */
package com.evrobex.fastapp.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
	final BaseActivity activity;
    ExitClickListener(BaseActivity activity) {
    	super();
    	this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//通知退出
		activity.sendBroadcast(new Intent("com.activity.exit"));
	}
}
