/*
 * Device identity carried by UserBean: platform, Android ID, IMEI, IMSI, a UUID and the MAC
 * address, on top of the shared response fields.
 */
package com.evrobex.fastapp;

import java.util.UUID;

/**
 * 手机自身的设备信息
 *
 */
public final class DeviceInfo extends BaseResponse {
	
	private static final long serialVersionUID = 8089819156988551817L;
	/**
	 * Set to "android" by the constructor; no setter changes it.
	 */
	private String platform;
	private String androidId;
	private String imei;
	private String imsi;
	/**
	 * Holds whatever UUID is passed to setUUID; nothing here generates one.
	 */
	private UUID uuid;
	private String macAddress;
	
	public DeviceInfo() {
		platform = "android";
	}
	
	public final String getAndroidId() {
		return androidId;
	}
	
	public final String getIMEI() {
		return imei;
	}
	
	public final String getIMSI() {
		return imsi;
	}
	
	public final String getMacAddress() {
		return macAddress;
	}
	
	public final String getPlatform() {
		return platform;
	}
	
	public final UUID getUUID() {
		return uuid;
	}
	
	public final void setAndroidId(String androidId) {
		this.androidId = androidId;
	}
	
	public final void setIMEI(String iMEI) {
		imei = iMEI;
	}
	
	public final void setIMSI(String iMSI) {
		imsi = iMSI;
	}
	
	public final void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	
	public final void setUUID(UUID uuid) {
		this.uuid = uuid;
	}
	
	@Override
	public final String toString() {
		// Appends the inherited response fields through super.toString, so the output nests a
		// BaseJson section inside.
		return "DeviceInfo [platform=" + platform + ", androidId=" + androidId + ", IMEI=" + imei + ", IMSI=" + imsi + ", UUID=" + uuid + ", macAddress=" + macAddress + ", toString()=" + super.toString() + "]";
	}
	
}
