/*
 * Animates a vertical fling of the image over 200 ms. Each run moves the image to elapsed
 * milliseconds times velocity from its start, then reposts itself on the image's handler until the
 * time is up.
 */
package com.evrobex.fastapp.view;

final class YFlingRunnable implements Runnable {
	final MyImageView imageView;
	private final long startTime;
	private final float velocity;
	private final float duration;

	YFlingRunnable(MyImageView imageView, long startTime, float velocity) {
		this.imageView = imageView;
		this.duration = 200.0F;
		this.startTime = startTime;
		this.velocity = velocity;
	}

	@Override
	public final void run() {
		long currentTime = System.currentTimeMillis();
		float millisElapsed = Math.min(this.duration, (float)(currentTime - this.startTime));
		float offset = millisElapsed * this.velocity;
		// Moves only the difference from the offset already applied. For example, at velocity 0.5
		// the final frame, clamped to 200 ms, reaches 100 px in total, provided appliedTranslateY
		// started at zero.
		this.imageView.postTranslate(0.0F, offset - imageView.appliedTranslateY);
		imageView.appliedTranslateY = offset;
		if (millisElapsed < this.duration)
			this.imageView.handler.post(this);
	}
}
