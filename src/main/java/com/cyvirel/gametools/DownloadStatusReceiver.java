/*
 * Receives download status broadcasts and keeps the download table, the on-screen progress bars
 * and the buttons in step; when a download completes, it passes the file path on to the app
 * handler.
 */
package com.cyvirel.gametools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.service.database.DownloadItem;

/**
 * 
 * @describe 下载状态变化广播接收器
 */
final class DownloadStatusReceiver extends BroadcastReceiver {
	/**
	 * 对应用实例的引用
	 */
	private final YxptApp app;

	DownloadStatusReceiver(YxptApp app) {
	       this.app = app;
	   }

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.sina.mobile.music.download.status_change".equals(intent.getAction())) {
			// Each missing extra reads as -1.
			int Id = intent.getIntExtra("track_id", -1);// 获取ID
			int status = intent.getIntExtra("download_status", -1);// 获取下载状态
			int progress = intent.getIntExtra("download_percent", -1);// 获取下载进度
			LogUtil.e("hefei2", "id=--="+Id+"   status="+status+"  progress="+progress);
			// Only 100 counts as completion: the row's size, status and progress are written, and
			// a message with what 77777 and the local file path goes to app.handler.
			if (progress == 100) {
				if (app.downloadManager != null) {
					DownloadItem downloadItem = app.downloadManager.queryById(Id);
					// a row deleted meanwhile has nothing to install
					if (downloadItem != null) {
						app.downloadManager.updateDownloadItemSizeById(downloadItem.getId(),downloadItem.getSize(), status, progress);
						String apkPath = downloadItem.getLocalFilePath();
						Message msg = new Message();
						msg.what = 77777;
						msg.obj = apkPath;
						app.handler.sendMessage(msg);
					}
				}
			}
			// Runs for every matching broadcast and treats progress as a share of 100.
			YxptApp.getAppInstance().updateDownloadProgressValue(Id, 100, progress);
			YxptApp.getAppInstance().updateDownloadButtonTxt(Id, status);
		}
	}
}
