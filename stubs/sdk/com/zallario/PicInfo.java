package com.zallario;

/**
 * Stand-in for the image host SDK's report on an uploaded picture.
 */
public class PicInfo {

	private final int width;
	private final int height;
	private final int frames;
	private final String type;

	PicInfo(int width, int height, int frames, String type) {
		this.width = width;
		this.height = height;
		this.frames = frames;
		this.type = type;
	}

	public int getPicWidth() {
		return width;
	}

	public int getPicHeight() {
		return height;
	}

	public int getPicFrames() {
		return frames;
	}

	public String getPicType() {
		return type;
	}
}
