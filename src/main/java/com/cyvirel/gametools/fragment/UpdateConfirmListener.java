/*
 * Handles the confirm button of the version-update dialog. It builds an UpdateVersionRequest on
 * the menu fragment, makes it the request provider and sends config/get_all_configs;
 * MainMenuFragment.onTaskParseringRequestData turns the reply into an update decision.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;

import com.cyvirel.gametools.request.UpdateVersionRequest;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	
	final MainMenuFragment menu;

	UpdateConfirmListener(MainMenuFragment menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		menu.versionLoader = new UpdateVersionRequest(menu.getActivity());// 请求版本更新
		menu.versionLoader.getUpdateVersionData();
		menu.setRequestProvider(menu.versionLoader);
		menu.sendRequest("config/get_all_configs", false);// 检查版本更新
	}
}
