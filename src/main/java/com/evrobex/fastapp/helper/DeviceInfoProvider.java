/*
 * Reads device identifiers through the context given at construction: the secure-settings android
 * id, the telephony device id and subscriber id, and the Wi-Fi connection's MAC address, each
 * fetched again on every call. getUUID derives a name-based UUID from the android id.
 */
package com.evrobex.fastapp.helper;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 用于获取设备的上的一些信息
 */
public final class DeviceInfoProvider
{
	private Context context;

	public DeviceInfoProvider(Context context)
	{
		this.context = context;
	}

	/**
	 * 获取android_id
	 */
	public final String getAndroidId()
	{
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return android_id;
	}

	/**
	 * 获取设备的deviceId
	 */
	public final String getDeviceId()
	{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		return deviceId;
	}

	/**
	 * 获取IMSI
	 */
	public final String getIMSI()
	{
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		return imsi;
	}

	/**
	 * 获取当前设备的MAC 地址
	 */
	public final String getLocalMacAddress()
	{
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();

	}

	public final UUID getUUID()
		throws UnsupportedEncodingException
	{
		String androidId = getAndroidId();
		// nameUUIDFromBytes gives a version 3 UUID from an MD5 hash of the bytes, so the same
		// android id always maps to the same UUID.
		UUID name = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
		return name;

	}
}
