/*
 * Used by setViewImage: it shows a bitmap only when the reported path equals the view's tag, that
 * is, the key the view last requested. Loading and failure are ignored.
 */
package com.zenlanor.sdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ViewImageCallback implements ImageLoadCallback {
	private final ImageView view;

	ViewImageCallback(ImageView view) {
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
