/*
 * Plain holder for one download row, filled by DownloadDao.cursorToItem from the database and read
 * back field by field by DownloadDao.insert.
 */
package com.evrobex.fastapp.service.database;

import com.evrobex.fastapp.BaseModel;

/**
 * 下载任务数据Model，用于与数据库交互
 * 
 */
public final class DownloadItem extends BaseModel {
	/**
	 * Stored in the downloadid column; DownloadDao matches rows by it, not by the table's _id.
	 */
	private int id;// 下载ID
	private String url;// 下载链接
	private int size; // 文件大小,总长度
	/**
	 * New items start at status 8 until a stored or set value replaces it.
	 */
	private int downloadStatus = 8;// 下载状态
	private int downloadedSize;// 已下载的长度
	private long downloadTime;// 下载时间
	private String title;// 标题
	private String iconUrl;// 图标链接
	private int type = 0;// 资源类型
	private String localFilePath;// 本地任务文件
	private String packageName;// 包名
	/**
	 * Kept as a boolean here, while the table holds an int; setInstall converts between them.
	 */
	private boolean install;// 是否已经安装

	public final String getUrl() {
		return url;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getSize() {
		return size;
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final long getDownloadtime() {
		return downloadTime;
	}

	public final void setDownloadtime(long downloadTime) {
		this.downloadTime = downloadTime;
	}

	public final int getDownloadstatus() {
		return downloadStatus;
	}

	public final void setDownloadstatus(int downloadstatus) {
		this.downloadStatus = downloadstatus;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getDownloadedsize() {
		return downloadedSize;
	}

	public final void setDownloadedsize(int downloadedsize) {
		this.downloadedSize = downloadedsize;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getLocalFilePath() {
		return localFilePath;
	}

	public final void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final boolean isInstall() {
		return install;
	}

	/**
	 * Takes the table's int form: any positive value means installed, and 0 or a negative value
	 * means not, so 1 gives true and 0 gives false.
	 */
	public final void setInstall(int is_install) {
		if(is_install > 0){
			this.install = true;
		}else{
			this.install = false;
		}
	}

	/**
	 * Lists id, url, size, status, downloaded size, time, title, iconUrl and type but leaves out
	 * localFilePath, packageName and install, so the log lines from cursorToItem do not show them.
	 */
	@Override
	public String toString() {
		return "DownloadItem [id=" + id + ", url=" + url + ", size=" + size
				+ ", downloadstatus=" + downloadStatus + ", downloadedsize="
				+ downloadedSize + ", downloadtime=" + downloadTime + ", title="
				+ title + ", iconUrl=" + iconUrl + ", type=" + type + "]";
	}

}
