/*
 * Callback interface that reports a download's status change or error by its id.
 */
package com.evrobex.fastapp.service;

public interface DownloadListener {

	/**
	 * 下载状态改变的回调
	 */
	public void onDownloadStatusChanged(int id);
	

	/**
	 * 下载出错
	 */
	public void onErrorHappened(int id);

}
