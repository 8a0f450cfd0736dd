/*
 * Runs download tasks keyed by track id inside a bound Android service and reports their state
 * through broadcasts and a database. Commands arrive through onStart intents, a registered command
 * receiver and public methods. Each one looks up the DownloadTask in downloadTasks, acts on it,
 * and writes size, status and progress through DownloadDao. The code treats status 3 as
 * downloading, 6 as paused and 4 as error or missing task, and also counts 1 as active. onCreate
 * must run first, because it builds the task map, the database, the receivers and the shared
 * static handler that other methods use.
 */
package com.evrobex.fastapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.evrobex.fastapp.DrawableIds;
import com.evrobex.fastapp.StringIds;
import com.evrobex.fastapp.service.database.DownloadDao;
import com.evrobex.fastapp.service.database.DownloadItem;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 下载服务
 */
public class DownloadService extends Service
{

	static String toastKey = "toast_key";

	private NotificationManager notificationManager; // notification控制器

	DownloadDao downloadDatabase; // download track database

	/**
	 * Returned to every client in onBind and built once per service instance.
	 */
	private final IBinder binder = new WeakServiceDelegate(this);

	/**
	 * Gates sendHandlerMessage: while it is false, failure messages are dropped rather than
	 * posted.
	 */
	private boolean handlerReady;

	private static final Object lock = new Object();

	private DownloadCommandReceiver commandReceiver;

	private BroadcastReceiver storageReceiver; // 用于响应外界关于外部存储是否可用的配置广播

	/**
	 * Map from track id to its task. It is created in onCreate, entries are added by downloadTrack
	 * and removed by cancelDownload.
	 */
	Map<Integer, DownloadTask> downloadTasks; // 下载任务表

	/**
	 * Static, so one handler is shared by every service instance in the process. initHandler
	 * creates it during the first onCreate.
	 */
	static Handler handler = null;

	/**
	 * 根据数据库中的记录通知界面更新进度
	 * 
	 * @param trackId
	 */
	private void notifyProgress(int trackId)
	{
		// A missing row or a non-positive size makes the broadcast percent -1. For example, a size
		// of 0 sends -1 even if the progress column holds 50.
		DownloadItem track = downloadDatabase.queryById(trackId);
		// the downloadedsize column already holds a percent
		int percent = (track != null && track.getSize() > 0) ? track.getDownloadedsize() : -1;
		broadcastDownloadStatus(trackId, percent);

	}

	/**
	 * 通知界面更新进度
	 * 
	 * @param trackId
	 * @param percent
	 */
	final void broadcastDownloadStatus(int trackId, int percent)
	{
		// Every broadcast carries status 4, so between calls only the track id and the percent
		// extra change.
		Intent intent = new Intent("com.sina.mobile.music.download.status_change");
		intent.putExtra("track_id", trackId);
		int status = 4;

		intent.putExtra("download_status", status);
		intent.putExtra("download_percent", percent);

		sendBroadcast(intent);
	}

	/**
	 * 下载出错: 记录状态4并通知界面; item may be null
	 */
	final void processDownloadError(DownloadItem item)
	{
		if (item != null)
		{
			// Keeps the stored size and progress but sets the status to 4, then broadcasts the
			// stored progress as the percent.
			downloadDatabase.updateDownloadItemSizeById(item.getId(), item.getSize(), 4, item.getDownloadedsize());
			broadcastDownloadStatus(item.getId(), item.getDownloadedsize());
		}
	}

	/**
	 * 下载失败的记录
	 */
	static void onDownloadFailed()
	{
		Log.e("DownloadService", "download failed");
	}

	/**
	 * 为指定的下载项发送进度值为3的状态广播
	 */
	static void notifyDownloadItem(DownloadService service, DownloadItem item)
	{
		if (item != null)
		{
			service.broadcastDownloadStatus(item.getId(), 3);
		}
	}

	private void sendHandlerMessage(String message)
	{
		if (handlerReady)
		{
			// Message code 3 carries the text as its obj, sent to the shared static handler.
			handler.sendMessage(handler.obtainMessage(3, message));
		}
	}

	/**
	 * 得到正确的DownloadManger,根据trackid
	 * 
	 * @param trackId
	 * @return null or correct downloadManger
	 */
	final DownloadTask getCurrDownloadChecked(int trackId)
	{
		DownloadTask downloadManger = getCurrDownload(trackId);
		if (downloadManger == null)
		{
			return null;
		}
		else
		{
			Log.d("DownloadService", "get the corrct download manager for track id:" + trackId);
		}
		return downloadManger;
	}

	/**
	 * 初始下载的handler
	 */
	private synchronized void initHandler()
	{
		// Creates the handler only once per process; later service instances reuse the one built
		// with the first instance.
		if (null == handler)
		{
			handler = new DownloadHandler(this);
		}
	}

	/**
	 * 暂停所有的下载任务
	 * 
	 * @return 返回true，说明存在下载任务 返回false,说明没有下载任务
	 */
	final boolean pauseAllDownloading()
	{
		boolean hasAlbumisDowloading = false;
		Set<Integer> set = downloadTasks.keySet();
		// Pauses every non-null task but leaves it in the map so it can still be found by id. The
		// result becomes true as soon as one task exists.
		for (Integer trackId : set)
		{
			DownloadTask downloadManger = downloadTasks.get(trackId);
			if (null != downloadManger)
			{
				hasAlbumisDowloading = true;
				downloadManger.pauseDownloading();
			}

		}

		return hasAlbumisDowloading;
	}

	/**
	 * 取消单个任务的下载
	 * 
	 * @param trackId
	 */
	public void cancelDownload(int trackId)
	{
		DownloadTask downloadManger = getCurrDownload(trackId);
		if (null == downloadManger)
		{
			Log.d("DownloadService", "we didn't get the correct downloadManger here, we will cancel downloading directly.");

		}
		else
		{
			// Cancels before removing so the task is not left running after it drops out of the
			// map. An unknown id only logs.
			downloadManger.cancelDownloading();
			downloadTasks.remove(trackId);
			Log.i("DownloadService", "download task " + trackId + " is deleted");
		}
	}

	/**
	 * 显示状态栏消息
	 * 
	 * @param trackTitle
	 * @param filePath
	 */
	public void downloadFinishNotify(String trackTitle, String filePath)
	{
		NotificationManager ns = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// The channel id download must match the builder's channel id below. Creating an
			// existing channel again on later calls changes nothing.
			ns.createNotificationChannel(new NotificationChannel("download", "下载提示", NotificationManager.IMPORTANCE_DEFAULT));
		}

		// the installer reads the APK through the app's FileProvider
		Intent intent = new Intent("android.intent.action.VIEW");
		// The authority is the package name plus .fileprovider, which must match the provider
		// declared for the app, and the file must lie in a path that provider exposes.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath)),
			"application/vnd.android.package-archive");

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new NotificationCompat.Builder(this, "download").setSmallIcon(DrawableIds.notificationIcon)
			.setTicker("这是提示信息" + trackTitle).setWhen(System.currentTimeMillis()).setContentTitle("下载提示:")
			.setContentText(String.format(getResources().getString(StringIds.download_finish_tip), trackTitle))
			.setContentIntent(pendingIntent).build();
		// This assignment replaces all other flags, so tapping the notification clears it. The
		// fixed id 100 passed to notify means a later finished download replaces this
		// notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// 调用NotificationManager的notify()方法

		ns.notify(100, notification);
	}

	/**
	 * 在新线程中下载
	 * 
	 * @param trackId
	 * @param trackUrl
	 */
	public void downloadTrack(final int trackId, String trackUrl)
	{
		// Returns at once; the runnable on the new thread does the work with this service, the id
		// and the url.
		new Thread(new TrackDownloadRunnable(this, trackId, trackUrl)).start();
	}

	/**
	 * 下载一个任务
	 * 
	 * @param trackId
	 * @param trackUrl
	 * @param doTranscode
	 *            为true时立即开始下载
	 */
	public void downloadTrack(int trackId, String trackUrl, boolean doTranscode)
	{
		Log.d("DownloadService", "downloadTrack download track for trakcId " + trackId
			+ "  ,the primary url is:" + trackUrl);
		// An empty or null url does nothing, not even a status broadcast.
		if (!TextUtils.isEmpty(trackUrl))
		{
			// 首先判断是否已经存在下载任务，如果存在就继续它，否则就新建一个下载任务。
			if (downloadTasks.containsKey(trackId) || (null != downloadTasks.get(trackId)))
			{
				DownloadTask downloadManger = downloadTasks.get(trackId);
				// A task already at status 3 is left alone. Any other status is stored as 3 and
				// restarted, through reDownload for 6 and startDownload otherwise.
				if (null != downloadManger && 3 != downloadManger.getStatus())
				{
					// 更新数据库中的下载任务的大小, before the task runs again
					downloadDatabase.updateDownloadItemSizeById(trackId, downloadManger.getTrackSize(),
						3, downloadManger.getDownloadProgress());

					// 状态为6时重新下载,否则开始下载
					if (6 == downloadManger.getStatus())
					{
						downloadManger.reDownload();
					}
					else
					{
						downloadManger.startDownload();
					}
				}
				// This log runs for every existing task, whether or not it was restarted.
				Log.d("DownloadService", "The download task for "
					+ trackId
					+ " has been added to the task lists.so just ingorance this.");
			}
			else
			{
				try
				{
					// A malformed url throws here, before anything is stored, so the map gains no
					// entry.
					URL url = new URL(trackUrl);
					Log.d("DownloadService", "download url: " + url.toString());

					// The task is put in the map before starting, so a later call for the same id
					// takes the existing-task branch. With doTranscode false the task is only
					// registered, not started.
					DownloadTask downloadManger = new DownloadTask(trackId, url, getApplicationContext());

					// 添加到下载任务列表
					downloadTasks.put(trackId, downloadManger);
					downloadManger.setOnDownloadStatusChangedListener(new DownloadStatusListener(this, trackId));

					if (doTranscode)
					{
						// 更新数据库中的下载任务的大小, before the task runs, so an error it reports at once is not overwritten
						downloadDatabase.updateDownloadItemSizeById(trackId, downloadManger.getTrackSize(),
							3, downloadManger.getDownloadProgress());
						downloadManger.startDownload();

					}
				}
				catch (MalformedURLException e)
				{
					Log.e("DownloadService", "Download can not be started!", e);
					// Failures report the stored row through notifyProgress and post empty message
					// 2 to the static handler, which onCreate has already created.
					notifyProgress(trackId);
					handler.sendEmptyMessage(2);
				}
				catch (IOException e)
				{
					Log.e("DownloadService", "Error for getting real track: " + trackUrl, e);
					notifyProgress(trackId);
					handler.sendEmptyMessage(2);
				}
			}

		}

	}

	/**
	 * 获取指定的下载任务
	 * 
	 * @param trackId
	 * @return
	 */
	public DownloadTask getCurrDownload(int trackId)
	{

		// Returns null for an unknown id; all per-track lookups in this class go through here.
		return downloadTasks.get(trackId);
	}

	/**
	 * 
	 * 获取当前正在下载的列表
	 * 
	 * @return 如果当前没有下载任务的话，就返回null 否则就返回状态为3、6、1的任务ID
	 */
	public int[] getCurrentDownloadList()
	{
		// Returns null, not an empty array, when there are no tasks.
		if (downloadTasks.size() == 0)
		{
			return null;
		}

		Set<Integer> set = downloadTasks.keySet();
		// The array length always equals the task count; matching ids fill it from index 0 in map
		// iteration order.
		int[] currentDownloadItem = new int[set.size()];
		int i = 0;
		for (Integer trackId : set)
		{
			int status = getDownloadStatus(trackId);
			if (3 == status || 6 == status
				|| 1 == status)
			{
				currentDownloadItem[i] = trackId;
				i++;
			}
		}
		return currentDownloadItem;
	}

	/**
	 * 获取指定的下载任务的下载进度
	 * 
	 * @param trackId
	 * @return
	 */
	public int getDownloadProgress(int trackId)
	{
		int reuslt = 0;
		DownloadTask downloadManger = getCurrDownload(trackId);
		if (null == downloadManger)
		{
			// An unknown id reports a progress of 0.
			return 0;
		}

		Log.i("DownloadService", "service download progress: " + downloadManger.getDownloadProgress());
		reuslt = downloadManger.getDownloadProgress();

		return reuslt;
	}

	/**
	 * 获取下载任务的状态
	 * 
	 * @param trackId
	 * @return
	 */
	public int getDownloadStatus(int trackId)
	{
		DownloadTask downloadManger = getCurrDownload(trackId);
		if (null == downloadManger)
		{
			// An unknown id reports 4, the same code processDownloadError stores for a failed
			// download.
			return 4;
		}
		return downloadManger.getStatus();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// 创建一个NotificationManager的引用
		notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);

		// Each single get, put and remove on this map is synchronized across the download threads
		// and the main thread.
		downloadTasks = Collections.synchronizedMap(new HashMap<Integer, DownloadTask>());
		downloadDatabase = new DownloadDao(this);
		// 注册receiver
		commandReceiver = new DownloadCommandReceiver(this);
		// The actions heard as broadcasts overlap with, but differ from, the actions onStart
		// handles through intents.
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction("imusic:download_cmd");
		commandFilter.addAction("com.sina.mobile.music.download_cmd_begin_download");
		commandFilter.addAction("com.sina.mobile.music.download_cmd_pause_resume_download");
		commandFilter.addAction("com.sina.mobile.music.download_cmd_cancel_download");
		// From API 33 the receiver is registered as not exported: only the app's own commands reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(commandReceiver, commandFilter, RECEIVER_NOT_EXPORTED);
		}
		else
		{
			registerReceiver(commandReceiver, commandFilter);
		}

		initHandler();
		// Registers the eject listener once; a second call finds storageReceiver already set and
		// does nothing.
		registerExternalStorageListener();
	}

	@Override
	public void onDestroy()
	{
		Log.w("DownloadService", "Download Service is going to be destoried.");
		// Commands are unregistered first so no new work starts while the active tasks are paused
		// below.
		unregisterReceiver(commandReceiver);
		if (downloadTasks.size() != 0)
		{
			// Only tasks at status 3 are paused. Tasks at status 1 or 6 are left as they are, and
			// no map entries are removed.
			int[] currentDownloadItems = getCurrentDownloadList();
			int currentSize = currentDownloadItems.length;
			for (int i = 0; i < currentSize; i++)
			{

				DownloadTask item = getCurrDownload(currentDownloadItems[i]);
				if (null != item)
				{
					int status = getDownloadStatus(currentDownloadItems[i]);
					if (1 != status)
					{
						if (3 == status)
						{
							// 暂停下载
							item.pauseDownloading();
						}
					}
				}
			}
		}

		if (null != storageReceiver)
		{
			// The null check and reset let onDestroy run even when no storage listener is
			// registered.
			this.unregisterReceiver(storageReceiver);
			storageReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		// a sticky restart brings no intent
		String action = intent == null ? null : intent.getAction();
		// With no intent, action is null and no branch matches, so only super.onStart runs. The
		// track id defaults to -1 when the extra is absent.
		int trackId = intent == null ? -1 : intent.getIntExtra("track_id", -1);
		if ("com.sina.mobile.music.download_cmd_begin_download".equals(action))
		{
			// Starts a new thread for each call, using the url from the track_url extra.
			downloadTrack(trackId, intent.getStringExtra("track_url"));
		}
		else if ("com.sina.mobile.music.download_cmd_check_unfinished".equals(action))
		{
			Log.i("DownloadService", "begin to reload tasks unfinished , and will start task to finish it.");
			synchronized (lock)
			{
			}
		}
		else if ("com.sina.mobile.music.download_cmd_puase_all".equals(action))
		{
			pauseAllDownloading();
		}
		else if ("com.sina.mobile.music.download_cmd_cancel_download".equals(action))
		{
			cancelDownload(trackId);
		}
		else if ("com.sina.mobile.music.download_cmd_pause_resume_download".equals(action))
		{
			pauseResumeDownload(trackId);
		}
		else if ("com.sina.mobile.music.download_cmd_pause_download".equals(action))
		{
			pauseDownloading(trackId);
		}
		else if ("com.sina.mobile.music.download_cmd_resume_download".equals(action))
		{
			resumeDownloading(trackId);
		}
		super.onStart(intent, startId);
	}

	/**
	 * 暂停单个任务的下载
	 * 
	 * @param trackId
	 */
	public void pauseDownloading(int trackId)
	{
		// An unknown id is logged and reported through sendHandlerMessage. Nothing is written to
		// the database here, unlike in pauseResumeDownload.
		DownloadTask downloadManger = getCurrDownloadChecked(trackId);
		if (null == downloadManger)
		{
			Log.w("DownloadService", "no matter what happened, we did't get cerrect downloadManager for "
				+ trackId
				+ " successfully. so won't pause download.");
			sendHandlerMessage("pause download failed." + trackId);
		}
		else
		{
			// 暂停下载
			downloadManger.pauseDownloading();
			Log.i("DownloadService", "download task " + trackId + " is paused");
		}
	}

	/**
	 * 暂停/恢复 单个任务的下载
	 * 
	 * @param trackId
	 */
	public void pauseResumeDownload(int trackId)
	{
		// For an unknown id, it falls back to the stored row and starts a fresh download of that
		// url on a new thread.
		DownloadTask downloadManger = getCurrDownloadChecked(trackId);
		if (null == downloadManger)
		{
			Log.w("DownloadService", "no matter what happened, we did't get cerrect downloadManager for pauseResumeDownload "
				+ trackId
				+ " successfully. so just skip it.");
			sendHandlerMessage("pause resume download failed." + trackId);
			// 重新启动下载任务
			DownloadItem item = downloadDatabase.queryById(trackId);
			downloadTrack(trackId, item.getUrl());

		}
		else
		{
			// Toggles by current status: 3 is stored as 6 and paused, 6 or 4 is stored as 3 and
			// resumed, and any other status, such as 1, is left unchanged.
			int status = downloadManger.getStatus();
			// 暂停下载
			if (3 == status)
			{
				// 更新数据库中的下载任务的大小
				downloadDatabase.updateDownloadItemSizeById(trackId, downloadManger.getTrackSize(),
					6, downloadManger.getDownloadProgress());

				// 暂停下载
				downloadManger.pauseDownloading();
				Log.i("DownloadService", "download task " + trackId + " is paused");

			}
			else
			// 恢复下载
			if ((6 == status) || (4 == status))
			{
				// 更新数据库中的下载任务的大小
				downloadDatabase.updateDownloadItemSizeById(trackId, downloadManger.getTrackSize(),
					3, downloadManger.getDownloadProgress());
				downloadManger.resumeDownloading();
				Log.i("DownloadService", "download task " + trackId + " is resumed");
			}
		}
	}

	/**
	 * 注册外部存储监听器，只有在注册的情况下，类中注册的外部存储监听器才能作用
	 */
	public void registerExternalStorageListener()
	{

		if (null == storageReceiver)
		{
			storageReceiver = new StorageReceiver(this);

			IntentFilter f = new IntentFilter();
			f.addAction(Intent.ACTION_MEDIA_EJECT); // 外部存储已经取消mount
			// The data scheme is needed because media broadcasts carry a file uri, and a filter
			// without a scheme would not match them.
			f.addDataScheme("file"); // 文件协议
			registerReceiver(storageReceiver, f);
		}
	}

	/**
	 * 恢复单个任务的下载
	 * 
	 * @param trackId
	 */
	public void resumeDownloading(int trackId)
	{
		Log.d("DownloadService", "enter the resume downloading ");
		// Unlike pauseResumeDownload, an unknown id is not restarted from the database, and no
		// status is written before resuming.
		DownloadTask downloadManger = getCurrDownloadChecked(trackId);
		if (null == downloadManger)
		{
			Log.w("DownloadService", "no matter what happened, we did't get cerrect downloadManager for "
				+ trackId
				+ " successfully. so won't pause download.");
			sendHandlerMessage("resume download failed." + trackId);
		}
		else
		{
			// 恢复下载
			downloadManger.resumeDownloading();
			Log.i("DownloadService", "download task " + trackId + " is resumed.");// 日志
		}

	}
}
