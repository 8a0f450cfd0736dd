/*
 * Handles pinch zoom for the picture currently selected in a PicGallery. On ACTION_DOWN it records
 * the image's scale and clears the baseline distance. The first two-finger move sets that
 * baseline, and later moves zoom to the recorded scale times the distance ratio. It also stores
 * the image in the gallery's currentImage.
 */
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
		View selected = this.gallery.getSelectedView();
		if (selected instanceof ImageGalleryItemView) {
			selected = ((ImageGalleryItemView) selected).getImageView();
		}
		if (selected instanceof MyImageView) {
			gallery.currentImage = (MyImageView)selected;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				previousDistance = 0.0F;
				initialScale = gallery.currentImage.getScale();
			}
			float dx;
			// two-finger pinch: scale relative to the first measured finger distance
			if ((event.getAction() == MotionEvent.ACTION_MOVE)
					&& (event.getPointerCount() == 2)) {
				dx = event.getX(0) - event.getX(1);
				float dy = event.getY(0) - event.getY(1);
				float distance = (float) Math.sqrt(dx * dx + dy * dy);
				// A zero baseline is replaced rather than divided by. For example, a starting
				// scale of 1 with a 200 px baseline and fingers now 300 px apart zooms to 1.5.
				if (previousDistance == 0.0F) {
					previousDistance = distance;
				} else {
					// The pivot works out to the first pointer's position, since dx + getX(1)
					// equals getX(0).
					this.gallery.currentImage.zoomTo(this.initialScale
							* (distance / this.previousDistance), dx
							+ event.getX(1), dy + event.getY(1));
				}
			}
		}
		// Returning false leaves the event unconsumed, so the gallery's own touch handling still
		// runs.
		return false;
	}
}
