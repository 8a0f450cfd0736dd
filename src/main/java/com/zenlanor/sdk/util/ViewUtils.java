/*
 * Null-tolerant view helpers: text display with fallbacks, async image loading by URL, bitmap byte
 * size, free disk space and empty-string checks.
 */
package com.zenlanor.sdk.util;

import android.graphics.Bitmap;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.sdk.image.AsyncImageLoader;

import java.io.File;

/**
 * View帮助类,提供各种View更新方法
 * 
 */
public final class ViewUtils {

	/**
	 * 当文本不为空时正常显示,为空的时候显示后备文字,再为空时显示后备资源
	 * 
	 * @param textView
	 * @param normalString
	 *            正常文字
	 * @param normalResourceId
	 *            后备文字资源
	 * @param fallbackString
	 *            后备文字
	 */
	private static void displayTextWithFallback(TextView textView,
			String normalString, Integer normalResourceId, String fallbackString) {
		// Priority is normal text, then fallback text, then a positive resource id; if all are
		// empty, the view's text is left unchanged.
		if (textView != null) {
			if (!isStringEmpty(normalString)) {
				textView.setText(normalString);
				return;
			}
			if (!isStringEmpty(fallbackString)) {
				textView.setText(fallbackString);
				return;
			}
			if (normalResourceId != null && normalResourceId != 0 && normalResourceId>0) {
				textView.setText(normalResourceId);
				return;
			}
		}
	}

	/** 显示网络图片 */
	public static void displayImagePic(ImageView imageView, String imageUrl) {
		if (imageView != null && !isStringEmpty(imageUrl)) {
			AsyncImageLoader.setViewImage(imageView, imageUrl);
		}
	}

	/** 显示文字 */
	public static void displayTextString(TextView textView, String str) {
		displayTextWithFallback(textView, str, null, null);
	}

	/** 显示文字,当文字为空的时候显示后备值 */
	public static void displayTextString(TextView textView, String str,
			int fallbackResource) {
		displayTextWithFallback(textView, str, fallbackResource, null);
	}

	/** 显示文字,当文字为空的时候显示后备文字 */
	public static void displayTextString(TextView textView, String str,
			String fallbackStr) {
		displayTextWithFallback(textView, str, null, fallbackStr);
	}

	/** 得到图片占用的字节数 */
	public static int getBitmapSize(Bitmap bitmap) {
		// For example, a 100x50 ARGB_8888 bitmap has 400 row bytes, which gives 20000 bytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/** 获取指定路径所在磁盘的可用容量,失败时返回-1 */
	public static long getUsableSpace(File path) {
		long blockSize;
		long availableBlocks;
		try {
			StatFs stats = new StatFs(path.getPath());
			blockSize = stats.getBlockSize();
			availableBlocks = stats.getAvailableBlocks();
			// The block count is multiplied as a long, so large volumes do not overflow int.
			return blockSize * availableBlocks;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**字符串是否为空*/
	public static boolean isStringEmpty(String str){
		return TextUtils.isEmpty(str);
	}
	
	/**字符串是否全部不为空*/
	public static boolean isStringsEmpty(String...strs){
		// Despite its name, this returns true only when every string is non-empty; a null array
		// gives false and an empty array gives true.
		if(null!=strs){
			for(String str:strs){
				if(isStringEmpty(str)){
					return false;
				}
			}
			return true;
		}else{
			return false;
		}
	}

}
