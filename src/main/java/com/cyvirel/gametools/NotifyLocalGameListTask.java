/*
 * Syncs the detail screen's game with the shared local game list. In the background it copies the
 * button and download status of entries with the same package name onto activity.gameInfo, and
 * afterwards it rebinds the screen on the UI thread.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

import com.zenlanor.sdk.log.LogUtil;
import com.cyvirel.gametools.model.GameBean;

import java.util.Iterator;

/**
 * 
 * @describe 用来改变界面的下载按钮的状态
 */
final class NotifyLocalGameListTask extends AsyncTask<Object, Void, Object>{
	
	/**
	 * 对外部Activity的引用
	 */
	private final GameDetailActivity activity;
	
	NotifyLocalGameListTask(GameDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.e("notitfyLocalGameListerner", "=========GameDetailActivity========");
		YxptApp.getAppInstance();
		Iterator<GameBean> iterator = YxptApp.localGames.iterator();
		GameBean gameBean = null;
		// The loop does not stop at a match, so if there are duplicates the last one wins.
		while (iterator.hasNext()) {
			gameBean = iterator.next();
			if (activity.gameInfo.getGame_package_name().equals(gameBean.getGame_package_name())) {
				activity.gameInfo.setButtonStatus(gameBean.getButtonStatus());
				activity.gameInfo.setDownloadStatus(gameBean.getDownloadStatus());
			}
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		activity.bindGameInfo();
		super.onPostExecute(result);
	}
}
