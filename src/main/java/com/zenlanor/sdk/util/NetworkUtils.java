/*
 * Reads the active network from ConnectivityManager to classify it as WiFi or mobile, to check
 * that it is usable, and to ask for a route to an IPv4 host given as an int.
 */
package com.zenlanor.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络帮助类
 * 
 */
public final class NetworkUtils {
	
	private static final int NETWORK_TYPE_MOBILE = 0;
	private static final int NETWORK_TYPE_WF = 1;
	
	/**
	 * 获取网络连接类型
	 */
	public static int getNetworkType(Context context) {
		// 0 is returned when there is no manager, no usable network, or a non-WiFi type, so it
		// does not prove that any connection exists.
		int networkClass = NETWORK_TYPE_MOBILE;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null){
			networkClass = NETWORK_TYPE_MOBILE;
		}else{
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				if(info.getType() == ConnectivityManager.TYPE_WIFI){
					networkClass = NETWORK_TYPE_WF;
				}
			} else {
				networkClass = NETWORK_TYPE_MOBILE;
			}
		}
		return networkClass;
	}
	
	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvaliable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// The network must be both available and connected; available alone can still be
		// mid-connect.
		if (ni != null && ni.isAvailable()&&ni.isConnected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * 是否联机
	 * 
	 * @param hostAddress
	 *            地址的int形式
	 */
	public static boolean isServiceReachable(Context context, int hostAddress) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
		NetworkInfo active = cm.getActiveNetworkInfo();
		// no active network reaches no host
		if (active == null || !cm.requestRouteToHost(active.getType(),
				hostAddress))
			return false;
		// True only means the system accepted the route request for the active network's type.
		return true;
	}

}
