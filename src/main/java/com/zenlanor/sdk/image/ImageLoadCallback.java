/*
 * Request callbacks: imageLoading at start, then success with the bitmap and a path or key, or
 * failure.
 */
package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback {

	public abstract void imageLoadedFail(ImageView imageView, String imageUrl);

	/**
	 * @param imageUrl 图片本地路径或者URL
	 */
	public abstract void imageLoadedSuccess(Bitmap bitmap, String imageUrl);

	public abstract void imageLoading();
}
