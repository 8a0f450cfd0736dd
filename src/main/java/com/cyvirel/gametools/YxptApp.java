/*
 * Application class that holds app-wide state: the single instance, the shared local game list,
 * the download table with its cached rows, and maps from download ids to on-screen progress bars
 * and buttons. onCreate builds these, loads the download rows in the background, and registers the
 * download-status receiver plus, from API 26, a package receiver. Install, uninstall and cleanup
 * requests each start a background task on these fields, and the receiver calls the update methods
 * to refresh registered views.
 */
package com.cyvirel.gametools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evrobex.fastapp.App;
import com.evrobex.fastapp.service.DownloadUtils;
import com.evrobex.fastapp.service.database.DownloadDao;
import com.evrobex.fastapp.service.database.DownloadItem;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.utils.AppInstallReceiver;
import com.cyvirel.gametools.utils.LocalAppInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YxptApp  extends App{
	
	public static YxptApp getInst() {
		return YxptApp.getAppInstance();
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static YxptApp getAppInstance() {
		return appInstance;
	}
	private static YxptApp appInstance = null;
	
	/**
	 * Shared by the install, uninstall and detail tasks; the install and uninstall tasks load it
	 * from disk when it is null.
	 */
	public static List<GameBean> localGames=null;
	
	/**
	 * The load and clean tasks replace this list wholesale on background threads.
	 */
	List<Object> downloadTracks = null;
	DownloadDao downloadManager = null;
	private DownloadStatusReceiver downloadStatusReceiver = null;
	LocalAppInfoManager localGameStorage=null;
	private String singKeyString=null;
	private boolean showHomeDownloadButton;
	private boolean loggedIn;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appInstance=this;
		localGameStorage=new LocalAppInfoManager(getApplicationContext());
		// The view maps exist only from this point on, so the update and add methods need onCreate
		// to have run first.
		downloadProgressBars=new HashMap<Integer, ProgressBar>();
		downloadButtons = new HashMap<Integer, View>();
		
		downloadManager = new DownloadDao(this);
		new LoadDownloadListTask(this).execute();
		
		
		downloadStatusReceiver = new DownloadStatusReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sina.mobile.music.download.status_change");
		// From API 33 the export flag is passed, and not-exported limits this receiver to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(downloadStatusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(downloadStatusReceiver, intentFilter);
		}
		// From API 26 package events reach only receivers registered at run time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			IntentFilter packageFilter = new IntentFilter();
			packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
			packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
			packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
			packageFilter.addDataScheme("package");
			registerReceiver(new AppInstallReceiver(), packageFilter, Context.RECEIVER_EXPORTED);
		}
	}
	
	private Map<Integer, ProgressBar> downloadProgressBars;
	private Map<Integer, View> downloadButtons;
	/**
	 * Maps a download status code to button text: 3, 5 and 7 give the pause text, 4 and 6 the
	 * download text, 1 the install text, and any other code null.
	 */
	public String getDownloadStstus(int status){
		String txtStr=null;
		switch (status) {
		case 3:
		case 5:
		case 7:
			txtStr=getString(R.string.game_list_item_btn_type_download_pause);
			break;
		case 4:
		case 6:
			txtStr=getString(R.string.game_list_item_btn_type_download);
			break;
		case 1:
			txtStr=getString(R.string.game_list_item_btn_type_install);
			break;
		default:
			break;
		}
		return txtStr;
	}
	
	/**
	 * Only a button registered for this id changes, and only when its trimmed text differs; a
	 * status with no text gives null, which leaves the button blank.
	 */
	public void updateDownloadButtonTxt(int downId,int status){
		View btn=downloadButtons.get(downId);
		if (null!=btn) {
			TextView downloadButton = ((TextView)btn);
			String tempString = downloadButton.getText().toString().trim();
			String currentTxt = getDownloadStstus(status);
			if (!tempString.equals(currentTxt)) {
				downloadButton.setText(currentTxt);
			}
		}
	}

	/**
	 * Changes the maximum only when it differs; the receiver passes 100, so a progress of 45 shows
	 * as 45 of 100.
	 */
	public void updateDownloadProgressValue(int downId,int max,int progress){
		ProgressBar bar = downloadProgressBars.get(downId);
		if (null != bar) {
			int bar_max = bar.getMax();
			if (bar_max != max) {
				bar.setMax(max);
			}
			bar.setProgress(progress);
		}
	}
	
	/**
	 * The view registered last for an id is the one updated, so a screen shown again gets the
	 * progress.
	 */
	public void addDownloadProgress(int gameId,ProgressBar progressBar){
		downloadProgressBars.put(gameId, progressBar);
	}
	/**
	 * As with progress bars, a later button for the same id replaces the earlier one.
	 */
	public void addDownloadButton(int gameId,View downloadButton){
		downloadButtons.put(gameId, downloadButton);
	}
	
	public void updateDownloadDB(){
		new CleanDownloadDbTask(this).execute();
	}

	
	public void updateInstallLocalAppInfo(String packageName, boolean installed) {
		new InstallStatusUpdateTask(this, packageName,installed).execute();
	}
	
	public void updateUninstallLocalAppInfo(String packageName,boolean flag) {
		new UninstallStatusUpdateTask(this, packageName,flag).execute();
	}

	public void clearCahe() {
		updateDownloadDB();
	}

	public void startDownloadGame(Activity activity,GameBean game) {
		DownloadItem convert2DownloadItem = game.gameBean2DownloadItem(game);
		if (convert2DownloadItem != null) {
			// Only -1 from isExsitTrack starts a download; the game is queued for the local list
			// before the download begins, and any other value shows a short already-listed toast.
			if (downloadManager.isExsitTrack(convert2DownloadItem.getId()) == -1) {
				//本地添加游戏列表和下载列表
				addDownloadGame2LocalGameList(game);
				DownloadUtils.downloadTrack(activity, convert2DownloadItem);
			}else {
				Toast.makeText(activity, "已经存在下载列表中...", 0).show();
			}
		}

	}
	
	public void addDownloadGame2LocalGameList(GameBean game) {
		LocalGameSaveTask localGameSaveTask = new LocalGameSaveTask(this, game);
		localGameSaveTask.execute();
	}

	public String getSingKeyString() {
		return singKeyString;
	}

	public void setSingKeyString(String singKeyString) {
		this.singKeyString = singKeyString;
	}
	
	
	@Override
	public void onTerminate() {
		// Only the download receiver is unregistered here, and Android does not call onTerminate
		// on production devices.
		if (downloadStatusReceiver != null) {
			unregisterReceiver(downloadStatusReceiver);
		}
		super.onTerminate();
	}
	

	public boolean isShowHomeDownloadButton() {
		return showHomeDownloadButton;
	}

	public void setShowHomeDownloadButton(boolean showHomeDownloadButton) {
		this.showHomeDownloadButton = showHomeDownloadButton;
	}
	
	public void setLogin(boolean loggedIn) {
		this.loggedIn= loggedIn;
	}
	
	public boolean isLogin() {
		return this.loggedIn;
	}
	
	/**
	 * These three getters return null when there is no current user.
	 */
	public String getUserid() {
		return getCurrentUser()==null?null:getCurrentUser().getUserId();
	}
	
	public String getUserNickName() {
		return getCurrentUser()==null?null:getCurrentUser().getNickName();
	}
	
	public String getUserAvatarUrl() {

		return getCurrentUser()==null?null:getCurrentUser().getAvatar();
	}
	
	/**
	 * Created when the application object is constructed, before onCreate; DownloadStatusReceiver
	 * sends it the messages with what 77777.
	 */
	Handler handler = new AppInstallHandler(this);
}
