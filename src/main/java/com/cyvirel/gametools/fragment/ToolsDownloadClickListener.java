/*
 * Click handler for a home tools row's download button; it passes the GameBean bound with the row
 * to HomeToolsFragment's onDownloadClick.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class ToolsDownloadClickListener implements View.OnClickListener {
	final HomeToolsFragment fragment;
	private final GameBean gameBean;

	ToolsDownloadClickListener(final HomeToolsFragment fragment, final GameBean gameBean) {
		super();
		this.fragment = fragment;
		this.gameBean = gameBean;
	}
	
	@Override
	public final void onClick(final View v) {
		fragment.onDownloadClick(gameBean);
	}
}
