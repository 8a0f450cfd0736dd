/*
 * Main-thread handler for the result of a feedback submission. Code 1 shows the success string and
 * clears the content and phone fields, so the next entry starts empty. Code 2 shows the failure
 * string and keeps what the user typed. Other codes do nothing.
 */
package com.cyvirel.gametools;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * handler对象
 * 
 */
final class FeedbackHandler extends Handler {

	final UserFeedackActvity activity;

	/**
	 * @param activity
	 */
	FeedbackHandler(UserFeedackActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity,
					activity.getResources().getString(R.string.submit_success),
					500).show();
			// 重置UI状态
			activity.feedbackContent.setText("");
			activity.phoneInput.setText("");
			break;

		case 2:
			Toast.makeText(activity,
					activity.getResources().getString(R.string.submit_failure),
					500).show();
			break;
		default:

			break;
		}
		super.handleMessage(msg);
	}
}
