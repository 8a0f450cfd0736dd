package com.evrobex.fastapp.view;

import android.view.MotionEvent;
import android.view.View;

final class ZoomTouchListener implements View.OnTouchListener {
	final PicGallery gallery;
	float initialScale;
	float previousDistance;

	ZoomTouchListener(PicGallery picGallery) {
		this.gallery = picGallery;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		View localView = this.gallery.getSelectedView();
		if (localView instanceof ImageGalleryItemView) {
			localView = ((ImageGalleryItemView) localView).getImageView();
		}
		if (localView instanceof MyImageView) {
			gallery.currentImage = (MyImageView)localView;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				previousDistance = 0.0F;
				initialScale = gallery.currentImage.getScale();
			}
			float f2;
			// two-finger pinch: scale relative to the first measured finger distance
			if ((event.getAction() == MotionEvent.ACTION_MOVE)
					&& (event.getPointerCount() == 2)) {
				f2 = event.getX(0) - event.getX(1);
				float f3 = event.getY(0) - event.getY(1);
				float f4 = (float) Math.sqrt(f2 * f2 + f3 * f3);
				// The first two-finger move only records the baseline distance. For example, a 200
				// px baseline stretched to 300 px zooms from 1.0 to 1.5.
				if (previousDistance == 0.0F) {
					previousDistance = f4;
				} else {
					// The pivot works out to the first pointer's position, since f2 + getX(1)
					// equals getX(0).
					this.gallery.currentImage.zoomTo(this.initialScale
							* (f4 / this.previousDistance), f2
							+ event.getX(1), f3 + event.getY(1));
				}
			}
		}
		// Returns false so the gallery's own touch handling still runs.
		return false;
	}
}
