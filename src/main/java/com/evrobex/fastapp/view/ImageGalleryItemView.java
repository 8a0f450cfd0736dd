/*
 * Provides a gallery cell that inflates the image gallery layout, looks up its zoomable image
 * view, and loads an ImageGalleryItem's URL into it. PicGallery and ZoomTouchListener unwrap the
 * selected cell through getImageView to pan and zoom the picture.
 */
package com.evrobex.fastapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenlanor.sdk.image.AsyncImageLoader;
import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.ViewUtils;
import com.zenlanor.sdk.view.BaseRelativeItemView;
import com.evrobex.fastapp.App;
import com.evrobex.fastapp.ImageGalleryItem;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.ViewIds;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGalleryItemView extends BaseRelativeItemView {

	private MyImageView imageView;
	
	public ImageGalleryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageGalleryItemView(Context context) {
		super(context);
	}

	@Override
	protected final void initLayout() {
		addView(inflater.inflate(LayoutIds.image_gallery_item, null));
	}

	@Override
	protected final void initViews() {
		imageView = (MyImageView) findViewById(ViewIds.gallery_image);
	}

	/** The zoomable picture this cell holds. */
	public MyImageView getImageView() {
		return imageView;
	}

	@Override
	public void setData(Object item) {
		// The cast throws for any non-null object that is not an ImageGalleryItem. A null item
		// passes the cast and skips all loading.
		ImageGalleryItem info = (ImageGalleryItem)item;
	    if (info != null) {
	    	LogUtil.e(getClass().getSimpleName(), info.toString());
	    	MyImageView view = imageView;
	    	String url = info.getUrl();
	    	// The async loader runs only when the view was found and the URL is non-empty. The
	    	// next statement passes the URL to the shared ImageLoader with the app's default
	    	// display options either way.
	    	if (view != null && !ViewUtils.isStringEmpty(url)) {
	    		AsyncImageLoader.setViewImage(view, url);
	    	}

			ImageLoader.getInstance().displayImage(info.getUrl(), imageView, App.getInst().getDefaultDisplayImageOptions());
	    }
	}
	
}
