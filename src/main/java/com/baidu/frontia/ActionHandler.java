/*
 * Turns the result Message of a role action into a call on its ActionCallback.
 */
package com.baidu.frontia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ActionHandler extends Handler {
	final Role role;
	ActionCallback callback = null;

	public ActionHandler(Role role, ActionCallback cb) {
		this.role = role;
		callback = cb;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle mData = msg.getData();
		// Bundle.getInt gives 0 for a missing key, so a message without resultType counts as
		// success; any value other than 0 or 1 calls nothing.
		int resultType = mData.getInt("resultType");

		if (callback != null) {
			if (resultType == 0) {
				callback.onSuccess();
			} else if (resultType == 1) {
				callback.onFailure(mData.getInt("errCode"), mData.getString("errMsg"));
			}
		}
	}
}
