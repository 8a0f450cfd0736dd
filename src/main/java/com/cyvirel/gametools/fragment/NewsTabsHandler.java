package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.os.Message;

final class NewsTabsHandler extends Handler {

	final NewsTabsFragment fragment;

	NewsTabsHandler(NewsTabsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Every message, whatever its what, rebuilds and sets the tabs.
		fragment.setTabs(fragment.buildTabs());
	}

}
