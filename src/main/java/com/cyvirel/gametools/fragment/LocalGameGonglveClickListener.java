/*
 * Click handler for a local game row's gonglve button; it hands the row's GameBean to the
 * fragment's onDownloadClick, the same call the tool button makes.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class LocalGameGonglveClickListener implements View.OnClickListener {
	final LocalGameListFragment fragment;
	private final GameBean gameBean;

	LocalGameGonglveClickListener(final LocalGameListFragment fragment, final GameBean gameBean) {
		super();
		this.fragment = fragment;
		this.gameBean = gameBean;
	}
	
	@Override
	public final void onClick(final View v) {
		fragment.onDownloadClick(gameBean);
	}
}
