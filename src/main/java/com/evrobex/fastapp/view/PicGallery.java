/*
 * Implements a Gallery that pans enlarged pictures before letting the row scroll and switches
 * pictures only on release. onScroll decides whether a drag moves the image inside its cell or
 * scrolls the gallery, and records a DPAD key once the drag passes a quarter of the screen width.
 * On ACTION_UP, onTouchEvent replays that key and slides an oversized image back so its edges meet
 * the screen. ZoomTouchListener shares currentImage with this class for pinch zoom.
 * initScreenWidthHeight must be called first, or every size check compares against zero.
 */
package com.evrobex.fastapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class PicGallery extends Gallery {
	private GestureDetector gestureDetector;

	private int screenWidth;
	private int screenHeight;
	/**
	 * Scratch buffer for the selected image's 3x3 matrix, refilled on each scroll.
	 */
	float[] matrixValues = new float[9];
	MyImageView currentImage;
	/**
	 * The key to replay on release, or -1 when the drag was too short to switch pictures.
	 */
	int scrollKeyCode = -1;

	public PicGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	public PicGallery(Context context) {
		super(context);
	}

	private static boolean isMovingRight(MotionEvent start,
			MotionEvent end) {
		return end.getX() > start.getX();
	}

	public void initScreenWidthHeight(int width, int height) {
		this.screenWidth = width;
		this.screenHeight = height;
	}

	/**
	 * Returning false without calling super disables the Gallery's own fling, so pictures change
	 * only through the key replayed in onTouchEvent.
	 */
	@Override
	public boolean onFling(MotionEvent start,
			MotionEvent end, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent start,
			MotionEvent end, float distanceX, float distanceY) {
		View view = getSelectedView();
		if (view instanceof ImageGalleryItemView) {
			view = ((ImageGalleryItemView) view).getImageView();
		}
		if (view instanceof MyImageView) {
			// For example, a 1080 px wide screen needs a drag longer than 270 px. Dragging right
			// selects DPAD_LEFT, the previous picture.
			float switchDistance = this.screenWidth / 4.0F;
			float dragDistance = Math.abs(end.getX()
					- start.getX());
			// remember a DPAD left/right key to switch pictures on release
			if ((isMovingRight(start, end))
					&& (dragDistance > switchDistance)) {
				this.scrollKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			} else if ((!isMovingRight(start, end))
					&& (dragDistance > switchDistance)) {
				this.scrollKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			}
			this.currentImage = (MyImageView) view;
			this.currentImage.getImageMatrix().getValues(this.matrixValues);
			float scaledWidth = this.currentImage.getScale()
					* this.currentImage.getImageWidth();
			float scaledHeight = this.currentImage.getScale()
					* this.currentImage.getImageHeight();
			// Panning applies only when the scaled image exceeds the screen in either direction.
			// Otherwise every drag scrolls the gallery.
			if (((int) scaledWidth > this.screenWidth)
					|| ((int) scaledHeight > this.screenHeight)) {
				// Index 2 is the x translation, that is the image's left edge.
				float left = this.matrixValues[2];
				float right = scaledWidth + left;
				Rect visibleRect = new Rect();
				this.currentImage.getGlobalVisibleRect(visibleRect);
				// A positive distanceX means the finger moves left. The image pans until its right
				// edge reaches the screen edge, and after that the gallery scrolls instead. A
				// distanceX of zero does nothing.
				if (distanceX > 0.0F) {
					if ((visibleRect.left > 0) || (right < this.screenWidth)) {
						super.onScroll(start, end,
								distanceX, distanceY);
					} else {
						this.currentImage.postTranslate(-distanceX,
								-distanceY);
					}
				} else if (distanceX < 0.0F) {
					// The mirror case: the image pans while its left edge is still at or past the
					// screen's left edge.
					if ((visibleRect.right >= this.screenWidth) && (left <= 0.0F)) {
						this.currentImage.postTranslate(-distanceX,
								-distanceY);
					} else {
						super.onScroll(start, end,
								distanceX, distanceY);
					}
				}
			} else {
				super.onScroll(start, end, distanceX, distanceY);
			}
		} else {
			super.onScroll(start, end, distanceX, distanceY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.gestureDetector != null) {
			this.gestureDetector.onTouchEvent(event);
		}
		// Only ACTION_UP is handled here. Every event still reaches the Gallery through the super
		// call at the end.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			View view = getSelectedView();
			if (view instanceof ImageGalleryItemView) {
				view = ((ImageGalleryItemView) view).getImageView();
			}
			if (view instanceof MyImageView) {
				// The Gallery moves its selection for DPAD_LEFT or DPAD_RIGHT, and the key is
				// cleared so it fires once per drag.
				if (this.scrollKeyCode != -1) {
					onKeyDown(this.scrollKeyCode, null);
					this.scrollKeyCode = -1;
				}
				this.currentImage = (MyImageView) view;
				float scaledWidth = this.currentImage.getScale()
						* this.currentImage.getImageWidth();
				float scaledHeight = this.currentImage.getScale()
						* this.currentImage.getImageHeight();
				if (((int) scaledWidth > this.screenWidth)
						|| ((int) scaledHeight > this.screenHeight)) {
					float[] values = new float[9];
					this.currentImage.getImageMatrix().getValues(
							values);
					// Index 5 is the y translation. For example, with a 1920 px screen and a 2400
					// px image at top -600, the bottom is 1800, so the image animates down 120 px
					// until its bottom touches the screen's bottom.
					float top = values[5];
					float bottom = top + scaledHeight;
					if ((top < 0.0F) && (bottom < this.screenHeight)) {
						this.currentImage
								.animateTranslateY(this.screenHeight
										- bottom);
					}
					if ((top > 0.0F) && (bottom > this.screenHeight)) {
						this.currentImage.animateTranslateY(-top);
					}
					// The same snap applies horizontally, using index 2, the x translation.
					float left = values[2];
					float right = left + scaledWidth;
					if ((left < 0.0F) && (right < this.screenWidth)) {
						this.currentImage.animateTranslateX(this.screenWidth
								- right);
					}
					if ((left > 0.0F) && (right > this.screenWidth)) {
						this.currentImage.animateTranslateX(-left);
					}
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setDetector(GestureDetector detector) {
		this.gestureDetector = detector;
	}
}
