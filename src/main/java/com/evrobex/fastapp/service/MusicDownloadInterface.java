package com.evrobex.fastapp.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Method order matches the transaction codes in MusicDownloadStub, +0 to +5; a call through the
 * proxy throws RemoteException when the remote process is gone.
 */
public interface MusicDownloadInterface  extends IInterface {
	
	/**
	 * 下载歌曲到本地
	 * 
	 * @param id
	 * @param url
	 * @throws RemoteException
	 */
	void downloadTrack(int id, String url) throws RemoteException;
	
	/**
	 * 下载或暂停一个已发起的下载任务
	 * 
	 * @param id
	 * @throws RemoteException
	 */
	void pauseResumeDownload(int id) throws RemoteException;

	/**
	 * 根据ID删除一个下载任务
	 * 
	 * @param id
	 * @throws RemoteException
	 */
	void deleteDownload(int id) throws RemoteException;

	/**
	 * 
	 * 获取歌曲下载进度
	 * 
	 * @param id
	 * @throws RemoteException
	 */
	int getDownloadProgress(int id) throws RemoteException;
	
	
	/**
	 * 获取歌曲下载状态
	 * 
	 * @param id
	 * @throws RemoteException
	 */
	int getDownloadStatus(int id) throws RemoteException;
	
	
	/**
	 * 获取当前下载列表
	 * 
	 * @throws RemoteException
	 */
	public int[] getCurrentDownloadList() throws RemoteException;
	

}
