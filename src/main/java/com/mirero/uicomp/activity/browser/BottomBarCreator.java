/*
 * Rebuilds BottomBar objects from a Parcel for Android's unparcelling, and allocates typed arrays
 * of them.
 */
package com.mirero.uicomp.activity.browser;

import android.os.Parcel;
import android.os.Parcelable;

final class BottomBarCreator implements Parcelable.Creator<BottomBar> {

	public BottomBar createFromParcel(Parcel parcel) {
		return new BottomBar(parcel);
	}

	public BottomBar[] newArray(int size) {
		return new BottomBar[size];
	}
}
