/*
 * Click handler for a local game row's uninstall button. It reads the package name when clicked
 * and asks ToolkitUtils to uninstall that package from the fragment's activity; an empty or null
 * name does nothing.
 */
package com.cyvirel.gametools.fragment;

import android.text.TextUtils;
import android.view.View;

import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.utils.ToolkitUtils;

final class LocalGameUninstallClickListener implements View.OnClickListener {
	final LocalGameListFragment fragment;
	private final GameBean gameBean;

	LocalGameUninstallClickListener(final LocalGameListFragment fragment, final GameBean gameBean) {
		super();
		this.fragment = fragment;
		this.gameBean = gameBean;
	}
	
	@Override
	public final void onClick(final View v) {
		final String game_package_name = gameBean.getGame_package_name();
		if (!TextUtils.isEmpty(game_package_name)) {
			ToolkitUtils.uninstall(
					fragment.getActivity(), game_package_name);
		}
	}
}
