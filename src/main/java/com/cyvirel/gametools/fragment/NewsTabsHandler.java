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

		// The tabs are set once for each view, when the types have arrived: setting them again
		// would rebuild the buttons and the pager and reload the lists.
		if (fragment.newsTabs != null && fragment.tabsView != fragment.getView()) {
			fragment.tabsView = fragment.getView();
			fragment.setTabs(fragment.buildTabs());
		}
	}

}
