/*
 * Handles the two message codes sent by MainMenuFragment.updateApk: 122224 starts the update
 * through the fragment's SoftUpdater, and 122225 shows a toast that the installed version is
 * current. Other codes are ignored.
 */
package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UpdateHandler extends Handler {
	final MainMenuFragment mainMenu;

	UpdateHandler(MainMenuFragment mainMenu) {
		this.mainMenu = mainMenu;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 122224:
			mainMenu.apkUpdater.update();
			break;
		case 122225:
			Toast.makeText(mainMenu.getActivity(), "已是更新版本！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
