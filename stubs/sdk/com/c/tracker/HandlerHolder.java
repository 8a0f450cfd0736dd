package com.c.tracker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the stats SDK's worker handler: a report handed to it as message 4 is sent, that is
 * kept in the sent list in place of the SDK's upload; other messages are the SDK's own timers.
 */
final class HandlerHolder {
	static final List<Result> sent = new ArrayList<Result>();
	private static Handler handler;

	static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 4) {
						sent.add((Result) msg.obj);
					}
				}
			};
		}
		return handler;
	}
}
