/*
 * Rebuilds TitleBar objects from a Parcel when Android unparcels an Intent extra, and allocates
 * typed arrays of them.
 */
package com.mirero.uicomp.activity.browser;

import android.os.Parcel;
import android.os.Parcelable;

final class TitleBarCreator implements Parcelable.Creator<TitleBar> {

    @Override
    public TitleBar createFromParcel(Parcel parcel) {
    	return new TitleBar(parcel);
    }

    @Override
    public TitleBar[] newArray(int size) {
        return new TitleBar[size];
    }
}
