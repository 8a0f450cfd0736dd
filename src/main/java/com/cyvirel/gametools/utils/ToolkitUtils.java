package com.cyvirel.gametools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.evrobex.fastapp.util.StoragePaths;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The app's small helpers: install and uninstall, assets, files, formats, the signing key.
 */
public final class ToolkitUtils {

	/** Opens the system installer for the APK at apkPath, shared through the app's FileProvider on API 24+. */
	public static void install(Context context, String apkPath) {
		File apk = new File(apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apk);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** Opens the system uninstaller for the package. */
	public static void uninstall(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Hex MD5 of the package's first signing certificate, or null when it has none. */
	@SuppressWarnings("deprecation")
	public static String getSingInfo(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				return null;
			}
			return Md5Utils.getMessageDigest(info.signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** Sets the list's height to the sum of its rows, so that it shows whole inside a scroll view. */
	public static void setListViewHeightBasedOnChildren(PullToRefreshAdapterViewBase<?> refreshableList) {
		AbsListView listView = (AbsListView) refreshableList.getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		if (listView instanceof android.widget.ListView) {
			height += ((android.widget.ListView) listView).getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		}
		ViewGroup.LayoutParams params = refreshableList.getLayoutParams();
		params.height = height;
		refreshableList.setLayoutParams(params);
	}

	/** The text on one line: runs of white space become one space. */
	public static String stringReplaceAll(String text) {
		return text.replaceAll("\\s+", " ").trim();
	}

	/** The time in milliseconds in the pattern, "yyyy-MM-dd" when it is null. */
	public static String longTime2String(long time, String pattern) {
		return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd" : pattern).format(new Date(time));
	}

	/** The number with two decimals. */
	public static String objectFormat(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	/** 1 攻略, 2 工具, 3 游戏, 4 破解, 5 礼包; other types have no text. */
	public static String getAppTypeDesc(int appType) {
		switch (appType) {
		case 1:
			return "攻略";
		case 2:
			return "工具";
		case 3:
			return "游戏";
		case 4:
			return "破解";
		case 5:
			return "礼包";
		default:
			return "";
		}
	}

	/** Writes the bitmap as a JPEG under the app's folder; the file's name is its upload name. */
	public static File saveBitmap(Bitmap bitmap) throws IOException {
		File folder = new File(StoragePaths.appStoragePath);
		folder.mkdirs();
		File file = new File(folder, "avatar_" + System.currentTimeMillis() + ".jpg");
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file;
	}

	/** The asset's text, or null when it cannot be read. */
	public static String getAssertFileString(Context context, String fileName) {
		ArrayList<String> lines = getAssertFile2ArrayList(context, fileName);
		if (lines.isEmpty()) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (String line : lines) {
			text.append(line).append('\n');
		}
		return text.toString();
	}

	/** The asset's lines; empty when it cannot be read. */
	public static ArrayList<String> getAssertFile2ArrayList(Context context, String fileName) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
			try {
				for (String line; (line = reader.readLine()) != null;) {
					lines.add(line);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			lines.clear();
		}
		return lines;
	}

	/** Deletes what the folder holds, and the folder itself when deleteThisPath is set. */
	public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
		File file = new File(filePath);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFolderFile(child.getAbsolutePath(), true);
			}
		}
		if (deleteThisPath) {
			file.delete();
		}
	}

	/** The size of the app's folder, as text such as "1.25MB". */
	public static String getYxptFolderSize() {
		double size = folderSize(new File(StoragePaths.appStoragePath));
		if (size < 1024 * 1024) {
			return objectFormat(size / 1024) + "KB";
		}
		return objectFormat(size / 1024 / 1024) + "MB";
	}

	private static long folderSize(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += folderSize(child);
		}
		return size;
	}
}
