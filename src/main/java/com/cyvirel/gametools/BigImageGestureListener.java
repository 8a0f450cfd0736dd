/*
 * Handles gestures on the big-image gallery: a double tap flips the selected picture between its
 * minimum and maximum zoom, and confirmed single taps are consumed with no action.
 */
package com.cyvirel.gametools;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evrobex.fastapp.view.ImageGalleryItemView;
import com.evrobex.fastapp.view.MyImageView;

/**
 * @describe 此类用来监听手势
 */
final class BigImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * 对外部Activity的引用
	 */
	private final BigImageActvity activity;


	BigImageGestureListener(BigImageActvity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Unwraps a gallery item to its image view, then zooms to the minimum when the scale is above
	 * it and to the maximum otherwise; e.g. scale 2.5 with minimum 1 goes to 1, while scale 1 goes
	 * to the maximum.
	 */
	@Override
	public final boolean onDoubleTap(MotionEvent event) {
		View v = this.activity.gallery.getSelectedView();
		if (v instanceof ImageGalleryItemView) {
			v = ((ImageGalleryItemView) v).getImageView();
		}
		if (v instanceof MyImageView) {
			MyImageView imageView = (MyImageView) v;
			if (imageView.getScale() > imageView.getMiniZoom()) {
				imageView.zoomTo(imageView.getMiniZoom());
			} else {
				imageView.zoomTo(imageView.getMaxZoom());
			}
		}
		return true;
	}

	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		return true;
	}
}
