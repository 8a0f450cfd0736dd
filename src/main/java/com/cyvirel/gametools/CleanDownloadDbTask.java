/*
 * Reconciles the download table with the files on disk on a background thread, then reloads the
 * app's shared downloadTracks list so that it reflects the changes.
 */
package com.cyvirel.gametools;

import android.os.AsyncTask;

import com.evrobex.fastapp.service.database.DownloadItem;

import java.io.File;

/**
 * 
 *@describe 此类的作用是清除下载列表中没有用处的数据
 */
final class CleanDownloadDbTask extends AsyncTask<Object, Void, Object>{
	
	/**
	 * 对应用实例的引用
	 */
	private final YxptApp app;
	
	CleanDownloadDbTask(YxptApp app) {
		this.app = app;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		app.downloadTracks = app.downloadManager.getAllList();
		File file = null;
		for (Object obj : app.downloadTracks) {
			if (obj != null) {
				DownloadItem downloadItem = (DownloadItem) obj;
				int downloadId = downloadItem.getId();
				int downloadedSize = downloadItem.getDownloadedsize();
				// A row at exactly 100 that is not installed is deleted once its local file is
				// gone; any other row with a positive value is reset to 0, so 40 becomes 0 while 0
				// is left alone.
				if (downloadedSize == 100) {
					if (!downloadItem.isInstall()) {
						String localFilePath = downloadItem.getLocalFilePath();
						file = new File(localFilePath);
						if (!file.exists()) {
							app.downloadManager.deleteById(downloadId);
						}
					}
				}else {
					if (downloadedSize > 0) {
						app.downloadManager.updateDownloadSize(downloadId, 0);
					}
				}
			}
		}
		app.downloadTracks = app.downloadManager.getAllList();
		return null;
	}
}
