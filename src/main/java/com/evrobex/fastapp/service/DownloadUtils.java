/*
 * Static entry point for the download service. Binding creates a DownloadServiceConnection per
 * context, records it in connectionMap and returns a ServiceToken, which unbind later uses to find
 * that connection again. Once a connection reports in, the shared downloadService field carries
 * track requests and pause/resume calls across the binder. A DownloadItem request made while the
 * field is null is saved in the database, queued with a fresh binding, and replayed by
 * startPendingDownloads when the connection arrives. The field is cleared when the service
 * disconnects or when the last recorded binding is released.
 */
package com.evrobex.fastapp.service;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.evrobex.fastapp.service.database.DownloadDao;
import com.evrobex.fastapp.service.database.DownloadItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadUtils {
	/**
	 * 音乐下载接口
	 */
	public static MusicDownloadInterface downloadService = null;
	/**
	 * Keyed by the ContextWrapper made at bind time, not by the Activity, so only the token's
	 * wrapper finds the entry.
	 */
	private static HashMap<Context, DownloadServiceConnection> connectionMap = new HashMap<Context, DownloadServiceConnection>();

	/** Downloads asked for before the service was connected, track id to URL. */
	static final Map<Integer, String> pendingDownloads = new LinkedHashMap<Integer, String>();

	/** The bindings made for the waiting downloads, released once they are handed on. */
	static final List<ServiceToken> pendingTokens = new ArrayList<ServiceToken>();

	/** Hands the waiting downloads to the service just connected. */
	static void startPendingDownloads() {
		// Each entry goes to the service now set, in the order it was first queued; queuing the
		// same id again replaces only the URL and keeps the entry's place.
		for (Map.Entry<Integer, String> download : pendingDownloads.entrySet()) {
			downloadTrack(download.getKey(), download.getValue());
		}
		pendingDownloads.clear();
		// A token may be null when its bind failed; unbind only logs those.
		for (ServiceToken token : pendingTokens) {
			unbindFromDownloadService(token);
		}
		pendingTokens.clear();
	}

	public static ServiceToken bindToDownloadService(Activity context) {
		return bindToDownloadService(context, null);
	}

	public static ServiceToken bindToDownloadService(Activity context,
			ServiceConnection callback) {
		Log.d("Utils", "bind to DownloadService");
		// A child activity uses its parent, so the binding follows the outer activity.
		Activity realActivity = context.getParent();
		if (realActivity == null) {
			realActivity = context;
		}
		ContextWrapper cw = new ContextWrapper(realActivity);
		// Started first because the bind below passes flags 0, without BIND_AUTO_CREATE, so it
		// only connects to a service that is already running.
		cw.startService(new Intent(cw, DownloadService.class));
		DownloadServiceConnection sc = new DownloadServiceConnection(callback);
		if (cw.bindService(new Intent().setClass(context, DownloadService.class),
				sc, 0)) {
			// keyed by the wrapper, which is what the token hands back on unbind
			connectionMap.put(cw, sc);
			if(downloadService == null)
			{
				Log.d("Utils"," sDownloadService is null");
			}else
			{
				Log.d("Utils"," sDownloadService is not null");
			}
			return new ServiceToken(cw);
		}
		if(downloadService == null)
		{
			Log.d("Utils"," sDownloadService is null");
		}else
		{
			Log.d("Utils"," sDownloadService is not null");
		}
		Log.d("Utils", "Failed to bind to DownloadService");
		// A null token is returned on failure; unbindFromDownloadService accepts it.
		return null;
	}

	public static void cancelDownloadTrack(Context ctx, int track_id) {

		// Cancelling goes out as a broadcast rather than through the binder, so it needs no
		// connected service.
		Intent i = new Intent("com.sina.mobile.music.download_cmd_cancel_download");
		i.putExtra("track_id", track_id);
		ctx.sendBroadcast(i);
	}

	/**
	 * With no connected service, the request is only logged and dropped, unlike the DownloadItem
	 * overload.
	 */
	public static void downloadTrack(int track_id,String download_path) {
		try {
			if (downloadService != null) {
				Log.d("Utils", "downloadTrack " + download_path);
				downloadService.downloadTrack(track_id,download_path);
			} else {
				Log.d("Utils", "sDownloadService is null; downloadTrack "
						+ download_path);
			}
		} catch (RemoteException e) {
			Log.d("Utils", "downloadTrack " + download_path + e.getMessage());
			e.printStackTrace();
		}

	}

	public static void downloadTrack(Activity context, DownloadItem download_track) {
		int track_id=  download_track.getId();
		String download_path= download_track.getUrl();
		DownloadDao dDao = new DownloadDao(context);
		// A row is written when isExsitTrack returns -1: no row, more than one row, or a stored
		// status of 0. Insert then replaces any rows with that id.
		if(dDao.isExsitTrack(track_id) == -1){
			dDao.insert(download_track);
		}
		try {
			if (downloadService != null) {
				Log.d("Utils", "downloadTrack " + download_path);
				downloadService.downloadTrack(track_id,download_path);
			} else {
				Log.d("Utils", "sDownloadService is null; downloadTrack "
						+ download_path);
				// bindService returns before onServiceConnected runs: the download waits there
				// until the service is connected.
				pendingDownloads.put(track_id, download_path);
				pendingTokens.add(bindToDownloadService(context));
			}

		} catch (RemoteException e) {
			download_path = "downloadTrack " + download_path + e.getMessage();
			Log.d("Utils", download_path);
			e.printStackTrace();
		}

	}
	//恢复某一个下载任务
	public static void resumeTrack(int track_id){
		try {
			if (downloadService != null) {
				downloadService.pauseResumeDownload(track_id);
			} else {
				Log.d("Utils", "sDownloadService is null; downloadTrack ");
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: 1536 gives 1.50KB and 512 gives 512.00B; exactly 1048576 is not above the bound, so
	 * it gives 1024.00KB. String.format uses the default locale for the decimal mark.
	 */
	public static String toMKByte(long size) {
		if (size > 1024 * 1024) {
			return String.format("%.2f", size / (1024.0 * 1024)) + "M";
		} else if (size > 1024) {
			return String.format("%.2f", size / 1024.0) + "KB";
		} else {
			return String.format("%.2f", (double) size) + "B";
		}
	}

	public static void unbindFromDownloadService(ServiceToken token) {
		if (token == null) {
			Log.d("Utils", "Trying to unbind with null token");
			return;
		}
		ContextWrapper cw = token.context;
		DownloadServiceConnection sc = connectionMap.remove(cw);
		if (sc == null) {
			Log.e("Utils", "Trying to unbind for unknown Context");
			return;
		}
		cw.unbindService(sc);
		if (connectionMap.isEmpty()) {
			// no bindings left, drop the service reference
			downloadService = null;
		}
	}

}
