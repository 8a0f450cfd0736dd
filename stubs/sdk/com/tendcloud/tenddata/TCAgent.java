package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the TalkingData analytics agent, an outside service: every call is accepted and
 * nothing is recorded or sent.
 */
public class TCAgent {

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onPageStart(Context context, String page) {
	}

	public static void onPageEnd(Context context, String page) {
	}

	public static void onEvent(Context context, String event) {
	}

	public static void onEvent(Context context, String event, String label) {
	}
}
