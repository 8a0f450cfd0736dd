/*
 * Handler for the image welcome screen. Message 0 opens the main screen unless the activity is
 * already finishing, and other message codes are ignored.
 */
package com.evrobex.fastapp.activity;

import android.os.Handler;
import android.os.Message;

final class WelcomeHandler extends Handler {
	final FastAppWelcomeActivity activity;
	WelcomeHandler(FastAppWelcomeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		default:
			break;
		case 0:
			if (!activity.isFinishing()) {
				activity.gotoMain();
			}
			break;
		}
	}
}
