package com.mirero.uicomp.activity.browser;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleBar implements Parcelable {

	public static Parcelable.Creator<TitleBar> CREATOR = new TitleBarCreator();

	private int backgroundRes;
	private int titleHeight;
	private String titleText;
	private int shareButtonRes;
	private int titleTextColor = -1;
	private float titleTextSize = -1;
	private int enableShareButton = 1;
	private int enableBackButton = 0;
	private int backButtonRes;

	public TitleBar(int backgroundRes, int titleHeight, String titleText,
			int shareButtonDrawable, int enableShareButton) {
		super();
		this.backgroundRes = backgroundRes;
		this.titleHeight = titleHeight;
		this.titleText = titleText;
		this.shareButtonRes = shareButtonDrawable;
		this.enableShareButton = enableShareButton;
	}

	public TitleBar(Parcel parcel) {
		super();
		this.backgroundRes = parcel.readInt();
		this.titleHeight = parcel.readInt();
		this.titleText = parcel.readString();
		this.shareButtonRes = parcel.readInt();
		this.titleTextColor = parcel.readInt();
		this.titleTextSize = parcel.readFloat();
		this.enableShareButton = parcel.readInt();
		this.enableBackButton = parcel.readInt();
		this.backButtonRes = parcel.readInt();
	}

	/**
	 * @return the backButtonRes
	 */
	public int getBackButtonRes() {
		return backButtonRes;
	}

	/**
	 * @return the backgroundRes
	 */
	public int getBackgroundRes() {
		return backgroundRes;
	}

	/**
	 * @return the enableBackButton
	 */
	public int getEnableBackButton() {
		return enableBackButton;
	}

	/**
	 * @return the enableShareButton
	 */
	public int getEnableShareButton() {
		return enableShareButton;
	}

	/**
	 * @return the shareButtonRes
	 */
	public int getShareButtonRes() {
		return shareButtonRes;
	}

	/**
	 * @return the titleHeight
	 */
	public int getTitleHeight() {
		return titleHeight;
	}

	/**
	 * @return the titleText
	 */
	public String getTitleText() {
		return titleText;
	}

	/**
	 * @return the titleTextColor
	 */
	public int getTitleTextColor() {
		return titleTextColor;
	}

	/**
	 * @return the titleTextSize
	 */
	public float getTitleTextSize() {
		return titleTextSize;
	}

	/**
	 * @param backButtonRes
	 *            the backButtonRes to set
	 */
	public void setBackButtonRes(int backButtonRes) {
		this.backButtonRes = backButtonRes;
	}

	/**
	 * @param backgroundRes
	 *            the backgroundRes to set
	 */
	public void setBackgroundRes(int backgroundRes) {
		this.backgroundRes = backgroundRes;
	}

	/**
	 * @param enableBackButton
	 *            the enableBackButton to set
	 */
	public void setEnableBackButton(int enableBackButton) {
		this.enableBackButton = enableBackButton;
	}

	/**
	 * @param enableShareButton
	 *            the enableShareButton to set
	 */
	public void setEnableShareButton(int enableShareButton) {
		this.enableShareButton = enableShareButton;
	}

	/**
	 * @param shareButtonRes
	 *            the shareButtonRes to set
	 */
	public void setShareButtonRes(int shareButtonRes) {
		this.shareButtonRes = shareButtonRes;
	}

	/**
	 * @param titleHeight
	 *            the titleHeight to set
	 */
	public void setTitleHeight(int titleHeight) {
		this.titleHeight = titleHeight;
	}

	/**
	 * @param titleText
	 *            the titleText to set
	 */
	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	/**
	 * @param titleTextColor
	 *            the titleTextColor to set
	 */
	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	/**
	 * @param titleTextSize
	 *            the titleTextSize to set
	 */
	public void setTitleTextSize(float titleTextSize) {
		this.titleTextSize = titleTextSize;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#describeContents()
	 */
	public int describeContents() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(backgroundRes);
		parcel.writeInt(titleHeight);
		parcel.writeString(titleText);
		parcel.writeInt(shareButtonRes);
		parcel.writeInt(titleTextColor);
		parcel.writeFloat(titleTextSize);
		parcel.writeInt(enableShareButton);
		parcel.writeInt(enableBackButton);
		parcel.writeInt(backButtonRes);
	}

}
