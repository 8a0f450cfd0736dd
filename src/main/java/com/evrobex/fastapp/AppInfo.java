/*
 * Serializable and Parcelable record of an installed application: its display name, package name,
 * whether it is a system app and its code size. The Parcel constructor and writeToParcel must keep
 * the same field order. CREATOR hands incoming parcels to AppInfoCreator, which calls that
 * constructor.
 */
package com.evrobex.fastapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户端应用程序基本信息
 */
public class AppInfo extends BaseModel implements Parcelable {
	
	private static final long serialVersionUID = 7089781046423171950L;

	private String appName;
	private String packageName;
	private boolean systemApp;
	private long codesize;
	
	public AppInfo() {
	}
	
	/**
	 * Reads fields in the same order writeToParcel writes them: appName, packageName, codesize,
	 * systemApp.
	 */
	public AppInfo(Parcel in) {
		appName = in.readString();
		packageName = in.readString();
		codesize = in.readLong();
		// The boolean travels as an int, so any non-zero value reads back as true.
		systemApp = in.readInt() != 0;
	}

	/**
	 * Android looks this up when unparceling, so it must stay a public static field named CREATOR.
	 */
	public static Parcelable.Creator<AppInfo> CREATOR = new AppInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAppName() {
		return appName;
	}

	public long getCodesize() {
		return codesize;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isSystemApp() {
		return systemApp;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setCodesize(long codesize) {
		this.codesize = codesize;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSystemApp(boolean systemApp) {
		this.systemApp = systemApp;
	}
	
	@Override
	public String toString() {
		return "AppInfo  appName=" + appName + ", packageName=" + packageName + ", isSystemApp=" + systemApp + ", codesize=" + codesize + "]";
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(appName);
		out.writeString(packageName);
		out.writeLong(codesize);
		out.writeInt(systemApp ? 1 : 0);
	}

}
