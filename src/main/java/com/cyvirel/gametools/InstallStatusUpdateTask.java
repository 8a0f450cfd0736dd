/*
 * Updates the shared local game list on a background thread after an install event and saves it
 * back to disk, loading the list from disk first if it is not in memory.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

import com.zenlanor.sdk.log.LogUtil;
import com.cyvirel.gametools.model.GameBean;

import java.util.Iterator;

/**
 * 
 *@describe 更新应用安装之后的状态，主要是更新本地存储信息。
 */
final class InstallStatusUpdateTask extends AsyncTask<Object, Void, Object>{
	
	/**
	 * 对应用实例的引用
	 */
	private final YxptApp app;
	String packageName;
	boolean installed;
	
	InstallStatusUpdateTask(YxptApp app, String packageName, boolean installed) {
		this.app = app;
		this.packageName=packageName;
		this.installed=installed;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		if(YxptApp.localGames==null){
			YxptApp.localGames = app.localGameStorage.getLocalGamesFromDisk();
		}
		if(null!=YxptApp.localGames){
			GameBean gameBean=null;
			// Only the first game with this package name changes, and the list is saved only on a
			// match; a true flag sets the start-app button and false sets the download button,
			// while the download status becomes install-ok either way.
			for (Iterator<GameBean> iterator = YxptApp.localGames.iterator(); iterator.hasNext();) {
				gameBean = iterator.next();
				if (packageName.equals(gameBean.getGame_package_name())) {
					LogUtil.e(getClass().getSimpleName(), "---updateInstallLocalAppInfo------");
					gameBean.setButtonStatus(installed ? GameBean.BUTTONSTATUS_VALUE_STARTAPP : GameBean.BUTTONSTATUS_VALUE_DOWNLOAD);
					gameBean.setDownloadStatus(GameBean.DOWNLOADSTATUS_VALUE_INSTALL_OK);
					app.localGameStorage.saveLocalGames(YxptApp.localGames);
					break;
				}
			}
		}
		return null;
	}
}
