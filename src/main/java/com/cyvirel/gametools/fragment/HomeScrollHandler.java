/*
 * Scrolls the owning HomeFragment's scroll view to the top on any message, whatever its what
 * value.
 */
package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.os.Message;

final class HomeScrollHandler extends Handler {
	final HomeFragment owner;

	HomeScrollHandler(final HomeFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		owner.scrollView.scrollTo(0, 0);
		super.handleMessage(msg);
	}
}
