package com.evrobex.fastapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * A Gallery that pans a zoomed MyImageView before scrolling to the next picture. Screen size must
 * be set with initScreenWidthHeight first. Until then it is 0, and every image counts as larger
 * than the screen.
 */
public class PicGallery extends Gallery {
	private GestureDetector gestureDetector;

	private int screenWidth;
	private int screenHeight;
	float[] matrixValues = new float[9];
	MyImageView currentImage;
	int scrollKeyCode = -1;

	public PicGallery(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	public PicGallery(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Only this constructor, the one used when inflating from XML, installs pinch zoom.
		setOnTouchListener(new ZoomTouchListener(this));
	}

	public PicGallery(Context paramContext) {
		super(paramContext);
	}

	private static boolean isMovingRight(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2) {
		return paramMotionEvent2.getX() > paramMotionEvent1.getX();
	}

	public void initScreenWidthHeight(int paramInt1, int paramInt2) {
		this.screenWidth = paramInt1;
		this.screenHeight = paramInt2;
	}

	@Override
	public boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		// Fling is disabled. Pictures change only through scrollKeyCode when the finger is
		// released.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		View view = getSelectedView();
		if (view instanceof ImageGalleryItemView) {
			view = ((ImageGalleryItemView) view).getImageView();
		}
		if (view instanceof MyImageView) {
			// A drag must exceed a quarter of the screen width to switch pictures. For example, a
			// 1080 px screen needs more than 270 px.
			float paramFloat3 = this.screenWidth / 4.0F;
			float f1 = Math.abs(paramMotionEvent2.getX()
					- paramMotionEvent1.getX());
			// remember a DPAD left/right key (21/22) to switch pictures on release
			if ((isMovingRight(paramMotionEvent1, paramMotionEvent2))
					&& (f1 > paramFloat3)) {
				this.scrollKeyCode = 21;
			} else if ((!isMovingRight(paramMotionEvent1, paramMotionEvent2))
					&& (f1 > paramFloat3)) {
				this.scrollKeyCode = 22;
			}
			this.currentImage = (MyImageView) view;
			this.currentImage.getImageMatrix().getValues(this.matrixValues);
			float f2 = this.currentImage.getScale()
					* this.currentImage.getImageWidth();
			float f3 = this.currentImage.getScale()
					* this.currentImage.getImageHeight();
			// Only an image larger than the screen in either direction is panned. Smaller images
			// scroll the gallery normally.
			if (((int) f2 > this.screenWidth)
					|| ((int) f3 > this.screenHeight)) {
				// Index 2 is the x translation, so f5 is the image's right edge.
				float f4 = this.matrixValues[2];
				float f5 = f2 + f4;
				Rect localRect = new Rect();
				this.currentImage.getGlobalVisibleRect(localRect);
				// Positive distanceX means the finger moves left. The gallery scrolls once the
				// view is offset or the image's right edge is inside the screen; otherwise the
				// image pans.
				if (paramFloat1 > 0.0F) {
					if ((localRect.left > 0) || (f5 < this.screenWidth)) {
						super.onScroll(paramMotionEvent1, paramMotionEvent2,
								paramFloat1, paramFloat2);
					} else {
						this.currentImage.postTranslate(-paramFloat1,
								-paramFloat2);
					}
				} else if (paramFloat1 < 0.0F) {
					// When the finger moves right, the image pans while its left edge is still at
					// or past 0.
					if ((localRect.right >= this.screenWidth) && (f4 <= 0.0F)) {
						this.currentImage.postTranslate(-paramFloat1,
								-paramFloat2);
					} else {
						super.onScroll(paramMotionEvent1, paramMotionEvent2,
								paramFloat1, paramFloat2);
					}
				}
			} else {
				super.onScroll(paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2);
			}
		} else {
			super.onScroll(paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		if (this.gestureDetector != null) {
			this.gestureDetector.onTouchEvent(paramMotionEvent);
		}
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_UP:
			View localView = getSelectedView();
			if (localView instanceof ImageGalleryItemView) {
				localView = ((ImageGalleryItemView) localView).getImageView();
			}
			if (localView instanceof MyImageView) {
				if (this.scrollKeyCode != -1) {
					// This passes a null KeyEvent, so onKeyDown must tolerate null for these key
					// codes.
					onKeyDown(this.scrollKeyCode, null);
					this.scrollKeyCode = -1;
				}
				this.currentImage = (MyImageView) localView;
				float f1 = this.currentImage.getScale()
						* this.currentImage.getImageWidth();
				float f2 = this.currentImage.getScale()
						* this.currentImage.getImageHeight();
				// Snaps a large image back so no gap shows. For example, an image 2000 high with
				// its top at -1500 has its bottom at 500 on a 1920 screen, so it moves down by
				// 1420.
				if (((int) f1 > this.screenWidth)
						|| ((int) f2 > this.screenHeight)) {
					float[] arrayOfFloat = new float[9];
					this.currentImage.getImageMatrix().getValues(
							arrayOfFloat);
					float f3 = arrayOfFloat[5];
					float f4 = f3 + f2;
					if ((f3 < 0.0F) && (f4 < this.screenHeight)) {
						this.currentImage
								.animateTranslateY(this.screenHeight
										- f4);
					}
					if ((f3 > 0.0F) && (f4 > this.screenHeight)) {
						this.currentImage.animateTranslateY(-f3);
					}
					float f5 = arrayOfFloat[2];
					float f6 = f5 + f1;
					if ((f5 < 0.0F) && (f6 < this.screenWidth)) {
						this.currentImage.animateTranslateX(this.screenWidth
								- f6);
					}
					if ((f5 > 0.0F) && (f6 > this.screenWidth)) {
						this.currentImage.animateTranslateX(-f5);
					}
				}
			}
			break;
		}
		// The superclass still receives every event, including ACTION_UP.
		return super.onTouchEvent(paramMotionEvent);
	}

	public void setDetector(GestureDetector paramGestureDetector) {
		this.gestureDetector = paramGestureDetector;
	}
}
