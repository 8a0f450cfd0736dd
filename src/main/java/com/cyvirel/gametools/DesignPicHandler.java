package com.cyvirel.gametools;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * @describe 进入主界面的处理器
 */
final class DesignPicHandler extends Handler {

	private final GameToolsDesignPic designPicActivity;

	DesignPicHandler(GameToolsDesignPic designPicActivity) {
		this.designPicActivity = designPicActivity;
	}
	@Override
	public final void handleMessage(Message msg) {
		// The reply and the time-out both send message 0: only the first opens the main screen.
		if (designPicActivity.isFinishing()) {
			return;
		}
		// Clears the pending timeout message 0 so it cannot fire after the switch. Any message
		// opens MainTabHostActivity and closes this screen.
		designPicActivity.timeoutHandler.removeMessages(0);
        designPicActivity.startActivity(new Intent(designPicActivity,MainTabHostActivity.class));
        designPicActivity.finish();
		super.handleMessage(msg);
	}

}
