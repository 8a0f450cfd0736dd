/*
 * One gallery image, identified by its URL; toString prints only the URL and leaves out the
 * inherited response fields.
 */
package com.evrobex.fastapp;

/**
 * 图片Item
 *
 */
public final class ImageGalleryItem extends BaseResponse {

	private static final long serialVersionUID = -5145946062080448225L;
	private String url;

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	@Override
	public final String toString() {
		return "ImageGalleryItem [url=" + url + "]";
	}
	
}
