/*
 * Carries the bottom bar's styling from the launching code to the browser activity as a Parcelable
 * Intent extra. The sender uses the seven-value constructor, and the receiver rebuilds the object
 * from the Parcel through CREATOR. The browser activity treats each value that is zero or negative
 * as unset and keeps its layout default for it.
 */
package com.mirero.uicomp.activity.browser;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomBar implements Parcelable {

	/**
	 * Android looks this field up by the name CREATOR when it rebuilds a BottomBar from a Parcel.
	 */
	public static Parcelable.Creator<BottomBar> CREATOR = new BottomBarCreator();

	private int backgroundRes;
	/**
	 * Used in pixels when positive; the activity writes it straight into the bar's
	 * LayoutParams.height.
	 */
	private int bottomHeight;
	private int backwardNormalButtonRes;
	/**
	 * The selected image is shown while the web view can go back, and the normal one while it
	 * cannot; the forward pair works the same way.
	 */
	private int backwardSelectedButtonRes;
	private int forwardNormalButtonRes;
	private int forwardSelectedButtonRes;
	private int refreshButtonRes;

	public BottomBar(int backgroundRes, int bottomHeight,
			int backwardNormalButtonRes, int backwardSelectedButtonRes,
			int forwardNormalButtonRes, int forwardSelectedButtonRes,
			int refreshButtonRes) {
		super();
		this.backgroundRes = backgroundRes;
		this.bottomHeight = bottomHeight;
		this.backwardNormalButtonRes = backwardNormalButtonRes;
		this.backwardSelectedButtonRes = backwardSelectedButtonRes;
		this.forwardNormalButtonRes = forwardNormalButtonRes;
		this.forwardSelectedButtonRes = forwardSelectedButtonRes;
		this.refreshButtonRes = refreshButtonRes;
	}

	/**
	 * Reads the seven ints in exactly the order writeToParcel writes them; changing one side
	 * without the other shifts every later field.
	 */
	public BottomBar(Parcel parcel) {
		super();
		this.backgroundRes = parcel.readInt();
		this.bottomHeight = parcel.readInt();
		this.backwardNormalButtonRes = parcel.readInt();
		this.backwardSelectedButtonRes = parcel.readInt();
		this.forwardNormalButtonRes = parcel.readInt();
		this.forwardSelectedButtonRes = parcel.readInt();
		this.refreshButtonRes = parcel.readInt();
	}
	
	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
	
	public int getBackgroundRes() {
		return backgroundRes;
	}

	public void setBackgroundRes(int backgroundRes) {
		this.backgroundRes = backgroundRes;
	}

	public int getBottomHeight() {
		return bottomHeight;
	}

	public void setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	public int getBackwardNormalButtonRes() {
		return backwardNormalButtonRes;
	}

	public void setBackwardNormalButtonRes(int backwardNormalButtonRes) {
		this.backwardNormalButtonRes = backwardNormalButtonRes;
	}

	public int getBackwardSelectedButtonRes() {
		return backwardSelectedButtonRes;
	}

	public void setBackwardSelectedButtonRes(int backwardSelectedButtonRes) {
		this.backwardSelectedButtonRes = backwardSelectedButtonRes;
	}

	public int getForwardNormalButtonRes() {
		return forwardNormalButtonRes;
	}

	public void setForwardNormalButtonRes(int forwardNormalButtonRes) {
		this.forwardNormalButtonRes = forwardNormalButtonRes;
	}

	public int getForwardSelectedButtonRes() {
		return forwardSelectedButtonRes;
	}

	public void setForwardSelectedButtonRes(int forwardSelectedButtonRes) {
		this.forwardSelectedButtonRes = forwardSelectedButtonRes;
	}

	public int getRefreshButtonRes() {
		return refreshButtonRes;
	}

	public void setRefreshButtonRes(int refreshButtonRes) {
		this.refreshButtonRes = refreshButtonRes;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order must match the Parcel constructor's read order.
		parcel.writeInt(backgroundRes);
		parcel.writeInt(bottomHeight);
		parcel.writeInt(backwardNormalButtonRes);
		parcel.writeInt(backwardSelectedButtonRes);
		parcel.writeInt(forwardNormalButtonRes);
		parcel.writeInt(forwardSelectedButtonRes);
		parcel.writeInt(refreshButtonRes);
	}

}
