/*
 * Handler for the banner's data messages. On message 7005 it passes the owner's pendingData to
 * showAutoScrollView, and it ignores every other message.
 */
package com.cyvirel.gametools.view;

import android.os.Handler;
import android.os.Message;

final class ShowAutoScrollHandler extends Handler {
	final ListHeaderAutoScrollView owner;

	ShowAutoScrollHandler(ListHeaderAutoScrollView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 7005:
            // A null pendingData means nothing has been delivered yet, so the message does
            // nothing.
            if(this.owner.pendingData != null){
            	this.owner.showAutoScrollView(this.owner.pendingData);
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
