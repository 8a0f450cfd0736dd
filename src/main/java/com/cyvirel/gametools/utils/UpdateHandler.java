/*
 * Reacts on the updater's handler thread to the download thread's messages: 1 copies the current
 * percentage into the progress bar, and 2 installs the downloaded file if it exists and passes a
 * signature check against this app.
 */
package com.cyvirel.gametools.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.Arrays;

final class UpdateHandler extends Handler {
	
	final SoftUpdater owner;
	
    UpdateHandler(SoftUpdater updater){
    	super();
		this.owner = updater;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 正在下载
		case 1:
			// 设置进度条
			owner.progressBar.setProgress(owner.progress);
			break;
		// 下载结束
		case 2:
			// 安装文件
			File apkfile = new File(owner.apkDir, owner.apkName);
			// Rebuilds the path from apkDir and apkName, the same values the download thread wrote
			// to.
			if (apkfile.exists() && isSignedAsOwnPackage(apkfile)) {
				// the installer reads the APK through the app's FileProvider
				ToolkitUtils.install(owner.context, apkfile.toString());
			}
			break;
		}
	}

	private boolean isSignedAsOwnPackage(File apk) {
		try {
			PackageManager pm = owner.context.getPackageManager();
			String ownPackage = owner.context.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must declare this app's own package and carry signatures, and those must
			// equal the installed app's; missing package info gives false.
			if (archive == null || !ownPackage.equals(archive.packageName)
					|| archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(ownPackage, PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
