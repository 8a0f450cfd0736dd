/*
 * Ties an activity's lifetime to an app-wide exit action: onCreate registers a receiver that
 * finishes the activity, onDestroy removes it, and exitAppDialog asks for confirmation before
 * broadcasting the action. Each activity whose helper is registered then closes on one
 * confirmation. onDestroy must only follow onCreate.
 */
package com.evrobex.fastapp.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrobex.fastapp.activity.BaseActivity;

/**
 * Finishes its activity when "com.activity.exit" is broadcast, and asks before broadcasting it.
 */
public final class ExitDialogHelper {

	private final BaseActivity activity;

	private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			activity.finish();
		}
	};

	public ExitDialogHelper(BaseActivity activity) {
		this.activity = activity;
	}

	public void onCreate() {
		IntentFilter filter = new IntentFilter("com.activity.exit");
		// From Android 13 the not-exported flag keeps broadcasts from other apps out of this
		// receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(exitReceiver, filter);
		}
	}

	public void onDestroy() {
		activity.unregisterReceiver(exitReceiver);
	}

	public void exitAppDialog() {
		new AlertDialog.Builder(activity).setMessage("确定退出程序吗？").setTitle("提示")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.sendBroadcast(new Intent("com.activity.exit"));
					}
				}).setNegativeButton("取消", null).create().show();
	}
}
