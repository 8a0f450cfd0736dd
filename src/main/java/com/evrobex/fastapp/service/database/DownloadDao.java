/*
 * Data access for the download table. Each public method builds one SQL statement, opens the
 * helper's database, runs the statement and then closes the database. Rows are matched by the
 * downloadid column rather than the _id primary key. Numeric ids are concatenated into the SQL,
 * while package names pass through sqlEscapeString. Query results come back through cursorToItem
 * as DownloadItem objects, and the three list methods return them highest _id first in an
 * ArrayList of Object.
 */
package com.evrobex.fastapp.service.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 对下载任务进行数据库操作,及时更新任务下载状态，大小等信息 默认所有的操作都开启、关闭数据库。不对外提供连续操作。
 * 
 */
public final class DownloadDao {

	/**
	 * Each DAO owns its own helper, created from the Context passed in.
	 */
	private DownloadDatabaseHelper helper;

	public DownloadDao(Context context) {
		helper = new DownloadDatabaseHelper(context);
	}

	/**
	 * 根据下载ID删除任务
	 * 
	 * @param downloadId
	 */
	public final int deleteById(int downloadId) {
		StringBuffer sql = new StringBuffer();
		// Concatenating an int yields plain digits, as in downloadid = 42. Every matching row is
		// deleted and the count is returned, 0 when none matched.
		sql.append("downloadid = ").append(downloadId);

		helper.openWritable();
		int deleteResult = helper.deleteRows("download",
				sql.toString());
		helper.closeDatabase();
		return deleteResult;
	}

	/**
	 * 根据应用的包名删除下载任务
	 * 
	 */
	public final int deleteByPackageName(String packageName) {
		StringBuffer sql = new StringBuffer();
		// String.valueOf turns a null name into the text null, so a null argument deletes rows
		// whose package_name is that literal string.
		sql.append("package_name = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(packageName)));

		helper.openWritable();
		int deleteResult = helper.deleteRows("download",
				sql.toString());
		helper.closeDatabase();
		return deleteResult;
	}

	public final ArrayList<Object> getAllDownloadedList() {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from download ");
		// Only rows with status 1 are returned; the list is empty, not null, when nothing matches.
		sql.append(" where downloadstatus=1");
		sql.append(" order by _id DESC ");

		helper.openReadable();
		Cursor cursor = helper.rawQuery(sql.toString());

		ArrayList<Object> list = new ArrayList<Object>(0);
		while (cursor.moveToNext()) {
			DownloadItem item = cursorToItem(cursor);
			// cursorToItem returns null for a row it cannot read, so the list may hold null
			// entries.
			list.add(item);
		}
		cursor.close();
		helper.closeDatabase();
		return list;
	}

	/**
	 * 获取所有任务
	 */
	public final ArrayList<Object> getAllList() {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from download ");
		sql.append(" order by _id DESC ");

		helper.openReadable();
		Cursor cursor = helper.rawQuery(sql.toString());

		ArrayList<Object> list = new ArrayList<Object>(0);
		while (cursor.moveToNext()) {
			DownloadItem item = cursorToItem(cursor);
			list.add(item);
		}
		cursor.close();
		helper.closeDatabase();
		return list;
	}

	/**
	 * 获取正在下载的任务
	 */
	public final ArrayList<Object> getDownloadingList() {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from download ");
		sql.append(" where downloadstatus=6 OR downloadstatus=3");
		sql.append(" order by _id DESC ");

		helper.openReadable();
		Cursor cursor = helper.rawQuery(sql.toString());

		ArrayList<Object> list = new ArrayList<Object>(0);
		while (cursor.moveToNext()) {
			DownloadItem item = cursorToItem(cursor);
			list.add(item);
		}
		cursor.close();
		helper.closeDatabase();
		return list;
	}

	public final void insert(DownloadItem item) {
		int downloadId = item.getId();
		// 可以覆盖
		deleteById(downloadId);
		// Any earlier row with the same downloadid was deleted above in its own open/close, so
		// inserting never adds a second row for an id already stored.
		ContentValues values = new ContentValues();
		values.put("downloadid", item.getId());
		values.put("title", item.getTitle());
		values.put("type", item.getType());
		values.put("url", item.getUrl());
		values.put("icon_url", item.getIconUrl());
		values.put("size", item.getSize());
		values.put("downloadstatus",
				item.getDownloadstatus());
		values.put("downloadedsize",
				item.getDownloadedsize());
		values.put("downloadtime", item.getDownloadtime());
		values.put("lcoal_file_path",
				item.getLocalFilePath());
		values.put("package_name", item.getPackageName());
		values.put("is_install", item.isInstall());
		helper.openWritable();
		helper.insertRow("download", values);
		helper.closeDatabase();
	}

	/**
	 * 判断下载列表中是否已存在该任务
	 * 
	 * @param downloadId
	 * @return
	 */
	public final int isExsitTrack(int downloadId) {

		StringBuffer sql = new StringBuffer();
		sql.append("select * from download ");
		sql.append("where ");
		sql.append("downloadid = ").append(downloadId);
		Log.d("DownloadDB", "sql : " + sql.toString());
		helper.openReadable();
		Cursor cursor = helper.rawQuery(sql.toString());

		// The result is -1 for no row, for more than one row, or for a stored status of 0, and the
		// stored downloadstatus otherwise; for example, a single row with status 3 returns 3.
		int number = -1;
		if (cursor == null) {
			Log.e("DownloadDB", "Invalid table cursor or no record in table.");
		} else if (cursor.getCount() == 0) {
			Log.e("DownloadDB", "Invalid table cursor or no record in table.");
			cursor.close();
		} else if (cursor.getCount() > 1) {
			Log.e("DownloadDB", "Got a multi cursor.");
			cursor.close();
		} else {
			cursor.moveToFirst();
			number = cursor
					.getInt(cursor
							.getColumnIndex("downloadstatus"));
			Log.d("DownloadDB", "return status is :" + number);
			cursor.close();
			if (number == 0) {
				number = -1;
			}
		}
		// Reached on every branch, including the null-cursor one.
		helper.closeDatabase();
		return number;
	}

	/**
	 * 判断下载列表中是否已存在该任务(根据包名判断)
	 * 
	 * @param packageName
	 * @return
	 */
	public final int isExsitTrackByPackageName(String packageName) {

		StringBuffer sql = new StringBuffer();
		sql.append("select * from download ");
		sql.append("where ");
		sql.append("package_name = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(packageName)));
		Log.d("DownloadDB", "sql : " + sql.toString());
		helper.openReadable();
		Cursor cursor = helper.rawQuery(sql.toString());

		// Same -1 rules as isExsitTrack, applied to the rows that match the escaped package name.
		int number = -1;
		if (cursor == null) {
			Log.e("DownloadDB", "Invalid table cursor or no record in table.");
		} else if (cursor.getCount() == 0) {
			Log.e("DownloadDB", "Invalid table cursor or no record in table.");
			cursor.close();
		} else if (cursor.getCount() > 1) {
			Log.e("DownloadDB", "Got a multi cursor.");
			cursor.close();
		} else {
			cursor.moveToFirst();
			number = cursor
					.getInt(cursor
							.getColumnIndex("downloadstatus"));
			Log.d("DownloadDB", "return status is :" + number);
			cursor.close();
			if (number == 0) {
				number = -1;
			}
		}
		helper.closeDatabase();
		return number;
	}

	/**
	 * 根据下载ID获取任务
	 * 
	 * @param downloadId
	 * @return
	 */
	public final DownloadItem queryById(int downloadId) {
		StringBuffer sql = new StringBuffer();
		sql.append("select * from download ");
		sql.append("where ");
		sql.append("downloadid = ").append(downloadId);

		helper.openReadable();
		Cursor cursor = helper.rawQuery(sql.toString());
		// With no matching row, moveToFirst leaves the cursor before the first row, the reads in
		// cursorToItem throw, and null is returned. With several rows, whichever comes first is
		// used.
		cursor.moveToFirst();
		DownloadItem downloadItem = cursorToItem(cursor);
		cursor.close();
		helper.closeDatabase();
		return downloadItem;
	}

	/**
	 * 更新下载任务的总大小、下载状态和已下载大小
	 * 
	 * @param trackId
	 */
	public final int updateDownloadItemSizeById(int trackId, long update_X,
			int status, long update_Y) {
		// update_X goes to size and update_Y to downloadedsize. The result is the number of rows
		// updated, which is 0 when no row has that downloadid or when an IllegalStateException was
		// caught.
		int updateRowCount = 0;
		ContentValues values = new ContentValues();
		values.put("size", update_X);
		values.put("downloadstatus", status);
		values.put("downloadedsize", update_Y);
		String where = "downloadid=" + trackId;
		try {
			helper.openWritable();
			updateRowCount = helper.updateRows("download", values,
					where);
			helper.closeDatabase();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return updateRowCount;
	}

	/**
	 * 更新下载任务的下载大小
	 * 
	 * @param trackId
	 */
	public final int updateDownloadSize(int trackId, int update_value) {
		int updateRowCount = 0;
		ContentValues values = new ContentValues();
		// Only downloadedsize changes; size and status keep their stored values.
		values.put("downloadedsize", update_value);
		String where = "downloadid=" + trackId;
		try {
			helper.openWritable();
			updateRowCount = helper.updateRows("download", values,
					where);
			helper.closeDatabase();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return updateRowCount;
	}

	/**
	 * 改变安装状态
	 * 
	 * @param packageName
	 * @param is_install true表示已经安装过了
	 */
	public final int updateInstallValue(String packageName, boolean is_install) {
		int updateRowCount = 0;
		ContentValues values = new ContentValues();
		values.put("is_install", is_install);
		// Every row with this package name is updated, so one name shared by several download ids
		// marks them all.
		String where = "package_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName));
		try {
			helper.openWritable();
			updateRowCount = helper.updateRows("download", values,
					where);
			helper.closeDatabase();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return updateRowCount;
	}

	/**
	 * 更新下载任务的本地文件路径
	 * 
	 * @param trackId
	 */
	public final int updateLocalFilePath(int trackId, String update_value) {
		int updateRowCount = 0;
		ContentValues values = new ContentValues();
		// Written to the lcoal_file_path column, the same name that cursorToItem reads.
		values.put("lcoal_file_path", update_value);
		String where = "downloadid=" + trackId;
		try {
			helper.openWritable();
			updateRowCount = helper.updateRows("download", values,
					where);
			helper.closeDatabase();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return updateRowCount;
	}

	/**
	 * Maps the current cursor row to a DownloadItem, or returns null when the cursor is null or
	 * any column read throws.
	 */
	private static DownloadItem cursorToItem(Cursor cursor) {
		DownloadItem item = null;
		if (cursor != null) {
			try {
				// only handed out once every column was read
				DownloadItem newItem = new DownloadItem();
				// Index 1 is downloadid and index 2 is title in the CREATE TABLE order, after _id
				// at 0. Other columns are looked up by name, so reordering the schema affects only
				// these two reads.
				newItem.setId(cursor.getInt(1));
				newItem.setTitle(cursor.getString(2));
				newItem.setType(cursor.getInt(cursor
						.getColumnIndex("type")));
				newItem.setUrl(cursor.getString(cursor
						.getColumnIndex("url")));
				newItem.setIconUrl(cursor.getString(cursor
						.getColumnIndex("icon_url")));
				newItem.setSize(cursor.getInt(cursor
						.getColumnIndex("size")));
				newItem.setDownloadstatus(cursor.getInt(cursor
						.getColumnIndex("downloadstatus")));
				newItem.setDownloadedsize(cursor.getInt(cursor
						.getColumnIndex("downloadedsize")));
				newItem.setDownloadtime(cursor.getLong(cursor
						.getColumnIndex("downloadtime")));
				newItem.setLocalFilePath(cursor
						.getString(cursor
								.getColumnIndex("lcoal_file_path")));
				// is_install passes through setInstall, where any value above 0 counts as
				// installed.
				newItem.setInstall(cursor.getInt(cursor
						.getColumnIndex("is_install")));
				newItem.setPackageName(cursor
						.getString(cursor
								.getColumnIndex("package_name")));
				Log.d("DownloadDB", "  download item is : " + newItem.toString());
				item = newItem;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return item;
	}

}
