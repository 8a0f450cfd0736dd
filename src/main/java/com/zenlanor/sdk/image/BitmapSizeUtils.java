/*
 * Static helpers for bitmap sizing. One picks a sample size that fits an image into a requested
 * box in either orientation. Two compare width times height times 2 with 5242880. The
 * verifyIsBitmap overloads treat data as an image when a bounds-only decode finds positive width
 * and height.
 */
package com.zenlanor.sdk.image;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap尺寸计算工具类
 *
 */
public final class BitmapSizeUtils {

	/**
	 * Tries the box both ways and takes the smaller factor. For example, a 480x800 request and a
	 * 1920x1080 image give min(max(4,1), max(2,2)) = 2. Integer division can give 0 for small
	 * images, and BitmapFactory treats that like 1.
	 */
	public static int getSampleSizeAutoFit2Screen(int reqWidth, int reqHeight,
			int width, int height) {
		int simpleSize = 1;
		if ((reqWidth == 0) || (reqHeight == 0)) {
			return simpleSize;
		}

		simpleSize = Math.min(
				Math.max(width / reqWidth, height / reqHeight),
				Math.max(height / reqWidth, width / reqHeight));
		return simpleSize;
	}

	/**
	 * Truncates width times height times 2 over 5242880. For example, 4000x3000 gives 24000000 /
	 * 5242880 = 4.58, so 4; anything below 1 gives 1.
	 */
	public static int getSampleSizeIfLarge(Rect rect) {
		double size = (double) rect.width() * rect.height() * 2.0D / 5242880.0D;
		if (size >= 1.0D) {
			return (int) size;
		}
		return 1;
	}

	/**
	 * For example, 1920x1080 gives 4147200, which is within the limit, so true.
	 */
	public static boolean makesureSizeIfLarge(Rect rect) {
		int pixelCount = rect.width() * rect.height();
		return pixelCount * 2 <= 5242880;
	}

	/**
	 * 验证是否是Bitmap类型数据
	 * 
	 * @return true 是 false 不是
	 */
	public static boolean verifyIsBitmap(InputStream inputStream) {
		// Any non-null stream is closed before returning, so it cannot be read again afterwards.
		if (inputStream == null)
			return false;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		if (!(inputStream instanceof BufferedInputStream))
			inputStream = new BufferedInputStream(inputStream);
		BitmapFactory.decodeStream(inputStream, null, options);

		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		boolean flag = false;
		if (options.outHeight > 0 && options.outWidth > 0) {
			flag = true;
		}
		return flag;
	}

	/**
	 * A missing file gives false.
	 */
	public static boolean verifyIsBitmap(String filePath) {
		try {
			return verifyIsBitmap(new FileInputStream(filePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean verifyIsBitmap(byte[] data) {
		return verifyIsBitmap(new ByteArrayInputStream(data));
	}
}
