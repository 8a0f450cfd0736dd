/*
 * Downloads the update APK on a background thread into external storage, reading its URL and file
 * name from the shared SoftUpdater and writing progress back into it. Each read posts message 1 to
 * the updater's handler to redraw the bar, end of stream posts message 2 to start installing, and
 * setting downloadFinished stops the loop early.
 */
package com.cyvirel.gametools.utils;

import android.os.Environment;

import com.zenlanor.sdk.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	
	final SoftUpdater owner;
	
	ApkDownloadThread(SoftUpdater softUpdater){
		super();
		this.owner = softUpdater;
	}
	
	@Override
	public final void run() {
		try {
			// 判断SD卡是否已挂载
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 获得存储卡的路径
				String sdpath = Environment.getExternalStorageDirectory()+ "/";
				// Stored on the owner so the handler can rebuild the same path when the download
				// ends; with storage not mounted nothing is written and only the dialog is
				// dismissed.
				owner.apkDir = sdpath + "download";
				File f = new File(owner.apkDir);
				if (!f.exists()) {
					f.mkdirs();
				}
				LogUtil.e(getClass().getSimpleName(), "the update url is :\n"+owner.downloadUrl);
				URL url = new URL(owner.downloadUrl);
                
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				int length = conn.getContentLength();//获取文件总长度
				InputStream ins = conn.getInputStream();
				File file = new File(owner.apkDir);//指定apk的目录
				if (!file.exists()) {
					file.mkdir();
				}
				//指定apk文件位置
				File apkFile = new File(owner.apkDir, owner.apkName);
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				do {
					int numread = ins.read(buf);
					count += numread;
					// Worked example: 51200 of 204800 bytes gives 25.
					owner.progress = (int) (((float) count / length) * 100);
					// 更新进度信息
					owner.handler.sendEmptyMessage(1);
					if (numread <= 0) {
						// 下载完成
						owner.handler.sendEmptyMessage(2);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (!owner.downloadFinished); //点击取消就停止下载.
				fos.close();
				ins.close();
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// 取消下载对话框显示
		owner.progressDialog.dismiss();
	}
}
