/*
 * Timer loop for the banner. Each message moves the owner's Gallery to the next of the three slots
 * and queues the next message 3000 ms later, for as long as autoScrollEnabled stays true.
 */
package com.cyvirel.gametools.view;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	final ListHeaderAutoScrollView owner;

	AutoScrollHandler(ListHeaderAutoScrollView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.owner.autoScrollEnabled) {
			// The position wraps after the third slot: 0 → 1 → 2 → 0.
			if (this.owner.currentPosition == 2) {
				this.owner.currentPosition = 0;
			} else {
				this.owner.currentPosition++;
			}
			this.owner.gallery.setSelection(this.owner.currentPosition);
			// The handler re-arms itself here; once autoScrollEnabled is false, no new message is
			// queued and the loop stops.
			this.sendEmptyMessageDelayed(0, 3000l);
		}
	}
}
