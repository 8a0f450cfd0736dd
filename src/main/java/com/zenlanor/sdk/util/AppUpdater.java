/*
 * Checks the installed versionCode against a server-supplied code and, when the server's is
 * higher, either asks the user first or goes straight to a progress dialog that starts a
 * DownloadThread. Set the server code, download URL and apk name before calling update(), and call
 * setUpdateMode beforehand for a forced update. The package-private fields are shared state: the
 * download thread writes progress, downloadDir and cancelled, UpdateHandler reads them on the UI
 * side, and the listeners reach back through their owner reference.
 */
package com.zenlanor.sdk.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenlanor.sdk.R;

public final class AppUpdater{

	/**
	 * Percentage written by the download thread after each chunk and pushed into progressBar by
	 * UpdateHandler message 1.
	 */
	int progress;
	String downloadUrl,downloadDir,apkName;
	ProgressBar progressBar;
	Context context;
	Dialog dialog;
	/**
	 * Set by UpdateCancelListener; the download loop checks it after writing each chunk and stops
	 * when it is true.
	 */
	boolean cancelled = false;
	
	private int serverCode;
	/**
	 * When true the update is forced: update() skips the prompt, the progress dialog has no cancel
	 * button, and the back key is swallowed.
	 */
	private boolean updateMode = false;
	
	/**
	 * UpdateHandler's constructor implicitly calls Handler(), which binds to the constructing
	 * thread's Looper, so build AppUpdater on the UI thread if its messages are to touch views.
	 */
	Handler handler = new UpdateHandler(this);
	
	public AppUpdater(Context context){
		this.context = context;
	}
	
	//取本地版本号
	private static int getVersionCode(Context context){
		// Stays 0 when the package lookup fails, so any positive server code then counts as newer.
		int version = 0;
		try {
			PackageInfo packageInfos = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			version = packageInfos.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	//显示下载进度对话框
	final void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		// Must be assigned before the thread starts, because UpdateHandler's first progress
		// message dereferences it.
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		if(!updateMode){
			builder.setNegativeButton(R.string.soft_update_cancel, new UpdateCancelListener(this));
		}
		dialog = builder.create();
		if(updateMode){
			dialog.setOnKeyListener(new UpdateKeyListener(this));
		}
		dialog.show();
		new DownloadThread(this).start();
	}
	
	public final void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	
	public final void setServerCode(int serverCode) {
		this.serverCode = serverCode;
	}
	
	public final void setUpdateMode(boolean updateMode) {
		this.updateMode = updateMode;
	}

	public final void update() {
		int localCode = AppUpdater.getVersionCode(context);
		// With serverCode 5 and local 4 an update starts; with 4 and 4 only the "no update" toast
		// shows.
		if (serverCode > localCode) {
			if(updateMode){
				this.showDownloadDialog();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.soft_update_title);
				builder.setMessage(R.string.soft_update_info);
		
				// 更新
				builder.setPositiveButton(R.string.soft_update_updatebtn,new UpdateConfirmListener(this));
		
				// 稍后更新
				builder.setNegativeButton(R.string.soft_update_later,new UpdateLaterListener(this));
				Dialog noticeDialog = builder.create();
				noticeDialog.show();
			}
		} else {
			Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_LONG).show();
		}
	}
}
