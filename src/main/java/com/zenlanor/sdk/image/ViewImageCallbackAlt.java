package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Used by the two-argument loadBigBitmap: it sets the bitmap only when the reported path equals
 * the view's tag. Loading and failure are ignored.
 */
final class ViewImageCallbackAlt implements ImageLoadCallback {
	private final ImageView view;

	ViewImageCallbackAlt(ImageView view) {
		this.view = view;
	}

	@Override
	public final void imageLoadedFail(ImageView imageView, String imageUrl) {

	}

	@Override
	public final void imageLoadedSuccess(Bitmap bitmap, String imagePath) {
		
		if (view.getTag().equals(imagePath)) {

			this.view.setImageBitmap(bitmap);
		}
	}

	@Override
	public final void imageLoading() {

	}

}
