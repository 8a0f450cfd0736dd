package com.evrobex.fastapp.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted to the view, then zoomed between that fit and three
 * times it, and moved by the gallery's pans and flings.
 */
public class MyImageView extends ImageView {

	Handler handler = new Handler();
	float appliedTranslateX;
	float appliedTranslateY;
	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private float minZoom = 1f;

	public MyImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Scales the picture to fit the view and centres it. */
	private void fit() {
		if (getDrawable() == null || getWidth() == 0 || getHeight() == 0 || getImageWidth() <= 0 || getImageHeight() <= 0) {
			return;
		}
		minZoom = Math.min((float) getWidth() / getImageWidth(), (float) getHeight() / getImageHeight());
		matrix.reset();
		matrix.postScale(minZoom, minZoom);
		matrix.postTranslate((getWidth() - getImageWidth() * minZoom) / 2, (getHeight() - getImageHeight() * minZoom) / 2);
		setImageMatrix(matrix);
	}

	public float getScale() {
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public int getImageWidth() {
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth();
	}

	public int getImageHeight() {
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight();
	}

	public float getMiniZoom() {
		return minZoom;
	}

	public float getMaxZoom() {
		return minZoom * 3;
	}

	public void postTranslate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	/** Moves the picture by distance along x over 200 ms. */
	public void animateTranslateX(float distance) {
		appliedTranslateX = 0;
		handler.post(new XFlingRunnable(this, System.currentTimeMillis(), distance / 200f));
	}

	/** Moves the picture by distance along y over 200 ms. */
	public void animateTranslateY(float distance) {
		appliedTranslateY = 0;
		handler.post(new YFlingRunnable(this, System.currentTimeMillis(), distance / 200f));
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	/** Zooms about (centerX, centerY) to scale, kept between the fit and three times it. */
	public void zoomTo(float scale, float centerX, float centerY) {
		float target = Math.max(getMiniZoom(), Math.min(getMaxZoom(), scale));
		float factor = target / getScale();
		matrix.postScale(factor, factor, centerX, centerY);
		setImageMatrix(matrix);
	}
}
