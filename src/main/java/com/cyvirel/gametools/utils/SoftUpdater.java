/*
 * Drives an in-app update: update compares a server version code with the installed one and shows
 * a notice dialog, goes straight to the download dialog in forced mode, or toasts that no update
 * is needed. The download dialog starts an ApkDownloadThread that shares this object's fields with
 * the dialog listeners and UpdateHandler: the thread writes progress and apkDir, the cancel button
 * sets downloadFinished, and the handler reads them. The URL, server code and mode setters take
 * effect only if called before update.
 */
package com.cyvirel.gametools.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyvirel.gametools.R;

/**
 * 软件更新任务工具类 
 */
public final class SoftUpdater {

	Context context = null; // 上下文环境
	private int serverCode;  // 服务器版本号
	/**
	 * Set only by the cancel button; the download loop checks it after every chunk.
	 */
	boolean downloadFinished = false; // 是否取消通过进度对话框更新
	private boolean updateForced = false; // true:对话框不可取消，更新不可被跳过
	String apkName; // 保存文件名
	String downloadUrl; // 更新下载地址
	String apkDir; // 更新apk位置
	int progress; // 更新进度 (百分比)
	/**
	 * Created on the thread constructing this updater, so its messages run there; the download
	 * thread posts to it to touch the progress bar.
	 */
	Handler handler = new UpdateHandler(this);
	ProgressBar progressBar;
	Dialog progressDialog; // 正在下载对话框

	public SoftUpdater(Context ctx) {
		this.apkName = "GameTools.apk";
		this.context = ctx;
	}

	/**
	 * 获取应用程序版本（versionCode）
	 * 
	 * @return 当前应用的版本号
	 */
	private static int getVersionCode(Context context) {
		// 0 is returned when the package is not found, so any positive server code then counts as
		// newer.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			String pkgName = context.getPackageName();
			versionCode = context.getPackageManager().getPackageInfo(pkgName,0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 显示软件下载对话框
	 */
	final void showDownloadDialog() {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		builder.setView(view);
		// 非强制更新时，可以取消更新
		if (!updateForced)
			builder.setNegativeButton(R.string.soft_update_cancel,
					new CancelUpdateListener(this));
		
		// Forced mode adds no cancel button and swallows the back key, so the dialog stays until
		// the download thread dismisses it.
		progressDialog = builder.create();
		// 当强制更新时，触发后退键监听器，后退键失效
		if (updateForced)
			progressDialog.setOnKeyListener(new BackKeyListener(this));

		progressDialog.show();
		// 下载文件
		new ApkDownloadThread(this).start();
	}

	/**
	 * apk文件保存名
	 * 
	 * @param apkName
	 */
	public final void setApkName(String apkName) {
		this.apkName = apkName;
	}

	/**
	 * 设置下载地址
	 * 
	 * @param downloadUrl
	 */
	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * 设置版本号
	 * 
	 * @param serverCode
	 */
	public final void setServerCode(int serverCode) {
		this.serverCode = serverCode;
	}

	/**
	 * 软件更新模式，true：强制更新模式；false：非强制更新模式
	 * 
	 * @param updateForced
	 */
	public final void setUpdateMode(boolean updateForced) {
		this.updateForced = updateForced;
	}

	/**
	 * 软件更新开始
	 */
	public final void update() {
		// 外部传入更新版本号值serverCode大于版本号，就进入更新准备流程
		boolean needUpdate = serverCode > getVersionCode(context) ? true
				: false;
		// Example: server code 12 against installed 11 proceeds; 11 against 11 only shows the
		// no-update toast.
		if (needUpdate) {
			// 如果是强制更新模式，直接进入下载流程
			if (updateForced) {
				showDownloadDialog();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.soft_update_title);
				builder.setMessage(R.string.soft_update_info);
				// 更新
				builder.setPositiveButton(R.string.soft_update_updatebtn,new UpdateConfirmListener(this));
				// 稍后更新
				builder.setNegativeButton(R.string.soft_update_later,new DismissClickListener(this));
				Dialog noticeDialog = builder.create();
				noticeDialog.show();
			}
		} else {
			Toast.makeText(context, R.string.soft_update_no,
					Toast.LENGTH_LONG).show();
		}
	}
	
	
}
