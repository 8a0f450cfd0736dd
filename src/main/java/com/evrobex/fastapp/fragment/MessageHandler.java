/*
 * Handler bound to the creating thread's looper that passes each message to the fragment's
 * dispatchMessage.
 */
package com.evrobex.fastapp.fragment;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

	private final BaseListFragment fragment;

	MessageHandler(BaseListFragment base) {
		super();
		this.fragment = base;
	}

	@Override
	public final void handleMessage(Message msg) {

		fragment.dispatchMessage(msg);
		super.handleMessage(msg);
	}
}
