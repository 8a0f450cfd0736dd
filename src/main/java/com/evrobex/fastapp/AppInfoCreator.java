/*
 * Rebuilds AppInfo objects from parcels through AppInfo's Parcel constructor and allocates empty
 * AppInfo arrays.
 */
package com.evrobex.fastapp;

import android.os.Parcel;
import android.os.Parcelable;

final class AppInfoCreator implements Parcelable.Creator<AppInfo> {
	@Override
	public final AppInfo createFromParcel(Parcel in) {
		return new AppInfo(in);
	}

	@Override
	public final AppInfo[] newArray(int size) {
		return new AppInfo[size];
	}
}
