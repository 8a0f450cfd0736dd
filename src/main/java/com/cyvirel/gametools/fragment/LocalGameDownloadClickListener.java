/*
 * Handles the start or update button of a local game row by comparing the remote and installed
 * version codes captured when the row was bound. A higher remote code, with both codes nonzero,
 * starts the download through the fragment; every other case launches the game.
 */
package com.cyvirel.gametools.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class LocalGameDownloadClickListener implements View.OnClickListener {
	final LocalGameListFragment fragment;
	private final String versionCode;
	private final String localVersionCode;
	private final GameBean gameBean;

	LocalGameDownloadClickListener(final LocalGameListFragment fragment, 
			final String versionCode, final String localVersionCode, final GameBean gameBean) {
		super();
		this.fragment = fragment;
		this.versionCode = versionCode;
		this.localVersionCode = localVersionCode;
		this.gameBean = gameBean;
	}
	
	@Override
	public final void onClick(final View v) {
		// setData parsed this string before it created the listener, so it holds an integer here.
		int versionCode = Integer.valueOf(this.versionCode).intValue();
		// An empty installed code counts as 0, which always rules out the update path: "12" with
		// "" launches the game.
		int localVersionCode = 0;
		if (!TextUtils.isEmpty(this.localVersionCode)) {
			localVersionCode = Integer.valueOf(this.localVersionCode).intValue();
		}
		if (versionCode != 0 && localVersionCode != 0
				&& versionCode > localVersionCode) {
			fragment.onDownloadClick(gameBean);
		} else {
			if (versionCode == localVersionCode) {
				// For app type "2", the game is started by explicit component, using its package
				// plus the bean's main activity name, or a fixed default class when that name is
				// empty. Other types go through launchPackage.
				if ("2".equals(gameBean.getApp_type())) { 
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ComponentName comp = new ComponentName(gameBean.getGame_package_name(),
							TextUtils.isEmpty(gameBean.getMainActivityName()) ? 
							"com.cyjh.elfin.activity.MainActivity" : 
							gameBean.getMainActivityName());
					intent.setComponent(comp);
					fragment.startActivity(intent); 
				} else {
					fragment.launchPackage(fragment.getActivity(), gameBean
							.getGame_package_name());
				}
			} else {
				if ("2".equals(gameBean.getApp_type())) { 
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ComponentName comp = new ComponentName(gameBean.getGame_package_name(),
							TextUtils.isEmpty(gameBean.getMainActivityName()) ? 
							"com.cyjh.elfin.activity.MainActivity" : 
							gameBean.getMainActivityName());
					intent.setComponent(comp);
					fragment.startActivity(intent); 
				} else {
					fragment.launchPackage(fragment.getActivity(), gameBean
							.getGame_package_name());
				}
			}
		}
	}
}
