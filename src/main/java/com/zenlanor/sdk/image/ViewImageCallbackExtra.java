package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Used by the sized loadBigBitmap: it sets the bitmap only when the reported path equals the
 * view's tag. Loading and failure notices are ignored.
 */
final class ViewImageCallbackExtra implements ImageLoadCallback {
	private final ImageView view;

	ViewImageCallbackExtra(ImageView view) {
		this.view = view;
	}

	@Override
	public final void imageLoadedFail(ImageView imageView, String imageUrl) {

	}

	@Override
	public final void imageLoadedSuccess(Bitmap bitmap, String imagePath) {
		if (view.getTag().equals(imagePath)) {
			view.setImageBitmap(bitmap);
		}
	}

	@Override
	public final void imageLoading() {

	}
}
