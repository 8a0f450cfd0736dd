package com.evrobex.fastapp.service.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * This class helps open, create, and upgrade the database file.
 */
public final class DownloadDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Null until openWritable or openReadable runs, and null again after the last closeDatabase; the row
	 * helpers need it open.
	 */
	private SQLiteDatabase database;

	/** Callers that have it open: the download threads share one helper, so the last to close closes it. */
	private int openCount;

	DownloadDatabaseHelper(Context context) {
		// Raising the version runs onUpgrade, which drops the download table and every stored
		// task.
		super(context, "95yxpt.db", null, 6);
	}

	final int updateRows(String table, ContentValues values, String where) {
		return database.update(table, values, where, null);
	}

	final int deleteRows(String table, String where) {
		return database.delete(table, where, null);
	}

	final long insertRow(String table, ContentValues values) {
		return database.insert(table, null, values);
	}

	final Cursor rawQuery(String sql) {
		Log.d("TAG", "query sql is : " + sql);
		return database.rawQuery(sql, null);
	}

	// 打开数据库，第一次打开时新建，然后会调用onCreate方法
	final synchronized void openWritable() {
		this.database = getWritableDatabase();
		openCount++;
	}

	final synchronized void openReadable() {
		this.database = getReadableDatabase();
		openCount++;
	}

	final synchronized void closeDatabase() {
		if (database != null) {
			if (--openCount == 0) {
				database.close();
				database = null;
			}
		} else
			Log.e("DatabaseHelper", "there is none database to close!");
	}

	public final void onCreate(SQLiteDatabase sQLiteDatabase) {
		Log.d("DatabaseHelper", "-- create database --");
		// Column order matters: DownloadDao reads downloadid and title by positions 1 and 2. The
		// name lcoal_file_path is used as is by the DAO, so both must change together.
		sQLiteDatabase.execSQL(new StringBuffer().append("CREATE TABLE download ( ")
				.append("_id INTEGER primary key, ")
				.append("downloadid int, ")
				.append("title varchar(64), ")
				.append("type int, ")
				.append("url varchar(128), ")
				.append("icon_url varchar(128), ")
				.append("size int, ")
				.append("downloadstatus int, ")
				.append("downloadedsize int, ")
				.append("downloadtime long, ")
				.append("is_install int, ")
				.append("package_name varchar(128), ")
				.append("lcoal_file_path varchar(128) ")
				.append(" );").toString());
	}

	public final void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		Log.d("DatabaseHelper", "-- upgrading database --");
		database.execSQL("drop table if exists download");
		onCreate(database);
	}

}
