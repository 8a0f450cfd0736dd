package com.mirero.sns.share;

import android.graphics.Bitmap;

/**
 * What one share sends: text, links, an image and, for music, an audio link.
 */
public final class ShareContent {

	String tweet;
	String imageUrl;
	String title;
	String webUrl;
	String comment;
	String description;
	String audioUrl;
	Bitmap bitmap;

	ShareContent() {
	}

	public String getTweet() {
		return tweet;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getComment() {
		return comment;
	}

	public String getDescription() {
		return description;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
