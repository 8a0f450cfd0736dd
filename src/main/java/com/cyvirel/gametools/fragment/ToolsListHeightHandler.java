/*
 * On any message, uses ToolkitUtils to set HomeToolsFragment's refreshableList to the total height
 * of its children.
 */
package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.os.Message;

import com.cyvirel.gametools.utils.ToolkitUtils;

final class ToolsListHeightHandler extends Handler {
	final HomeToolsFragment owner;

	ToolsListHeightHandler(final HomeToolsFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		ToolkitUtils.setListViewHeightBasedOnChildren(owner.refreshableList);
		super.handleMessage(msg);
	}
}
