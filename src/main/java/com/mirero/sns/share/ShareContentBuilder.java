/*
 * Fills one ShareContent created with the builder; each setter writes its field and returns the
 * builder so calls chain, and fields never set stay null.
 */
package com.mirero.sns.share;

import android.graphics.Bitmap;

/**
 * Builds a ShareContent, one field a call.
 */
public final class ShareContentBuilder {

	private final ShareContent content = new ShareContent();

	public ShareContentBuilder setTweet(String tweet) {
		content.tweet = tweet;
		return this;
	}

	public ShareContentBuilder setImageUrl(String imageUrl) {
		content.imageUrl = imageUrl;
		return this;
	}

	public ShareContentBuilder setTitle(String title) {
		content.title = title;
		return this;
	}

	public ShareContentBuilder setWebUrl(String webUrl) {
		content.webUrl = webUrl;
		return this;
	}

	public ShareContentBuilder setComment(String comment) {
		content.comment = comment;
		return this;
	}

	public ShareContentBuilder setDescription(String description) {
		content.description = description;
		return this;
	}

	public ShareContentBuilder setAudioUrl(String audioUrl) {
		content.audioUrl = audioUrl;
		return this;
	}

	public ShareContentBuilder setBitmap(Bitmap bitmap) {
		content.bitmap = bitmap;
		return this;
	}

	public ShareContent build() {
		// Returns the builder's single instance, not a copy, so setters called after build still
		// change the returned content.
		return content;
	}
}
