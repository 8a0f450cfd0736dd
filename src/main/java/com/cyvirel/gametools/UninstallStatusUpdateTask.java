/*
 * Updates the shared local game list on a background thread after a package is uninstalled and
 * saves it to disk, loading the list from disk first if it is not in memory.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

import com.zenlanor.sdk.log.LogUtil;
import com.cyvirel.gametools.model.GameBean;

import java.util.Iterator;

/**
 * 
 *@describe 更新应用卸载之后的状态，主要是更新本地存储信息。
 */
final class UninstallStatusUpdateTask extends AsyncTask<Object, Void, Object>{
	
	/**
	 * 对应用实例的引用
	 */
	private final YxptApp app;
	String packageName;
	boolean flag;
	
	UninstallStatusUpdateTask(YxptApp app, String packageName,boolean flag) {
		this.app = app;
		this.packageName=packageName;
		this.flag=flag;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		if(YxptApp.localGames==null){
			YxptApp.localGames = app.localGameStorage.getLocalGamesFromDisk();
		}
		if(null!=YxptApp.localGames){
			GameBean gameBean=null;
			for (Iterator<GameBean> iterator = YxptApp.localGames.iterator(); iterator.hasNext();) {
				gameBean = iterator.next();
				if (packageName.equals(gameBean.getGame_package_name())) {
					LogUtil.e(getClass().getSimpleName(), "---UpdateUninstallLocalAppInfo------");
					// A game marked as downloaded stays listed, reset to downloaded with a
					// download button; any other entry is removed through the iterator, which
					// avoids a ConcurrentModificationException. Only the first match is handled.
					if (gameBean.isDownloadGame()) {
						gameBean.setDownloadStatus(GameBean.DOWNLOADSTATUS_VALUE_DOWNLOAD_OK);
                        gameBean.setButtonStatus(GameBean.BUTTONSTATUS_VALUE_DOWNLOAD);

					}else {
						iterator.remove();
					}
					app.localGameStorage.saveLocalGames(YxptApp.localGames);
					break;
				}
			}
		}
		return null;
	}
}
