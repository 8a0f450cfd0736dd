/*
 * Loads every download row into the app's shared downloadTracks list on a background thread,
 * replacing the list reference rather than changing the old list.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

/**
 * 
 *@describe 此类的作用是在后台加载下载列表中的数据
 */
final class LoadDownloadListTask extends AsyncTask<Object, Void, Object>{
	
	/**
	 * 对应用实例的引用
	 */
	private final YxptApp app;
	
	LoadDownloadListTask(YxptApp app) {
		this.app = app;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		app.downloadTracks = app.downloadManager.getAllList();
		return null;
	}

}
