/*
 * Shows one game's banner image. inflateLayout adds the layout, findViews finds its ImageView, and
 * setData loads a URL into that view through the shared ImageLoader with the app's default
 * options.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.widget.ImageView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlanor.sdk.view.BaseRelativeItemView;

/**
 * One banner cell: the game's first design photo, or its icon when it has none.
 */
public class AutoScrollItemView extends BaseRelativeItemView {

	private ImageView imageView;

	public AutoScrollItemView(Context context) {
		super(context);
	}

	@Override
	protected final void inflateLayout() {
		addView(inflater.inflate(R.layout.auto_scroll_item_view, null));
	}

	@Override
	protected final void findViews() {
		imageView = (ImageView) findViewById(R.id.auto_scroll_item_view_imageview);
	}

	@Override
	public void setData(Object data) {
		// data must be a GameBean; any other type throws ClassCastException.
		GameBean game = (GameBean) data;
		String[] photos = game.getMyDesignPhotos();
		// For example, photos {"a","b"} gives "a". A null or empty array falls back to the icon
		// URL.
		String url = photos != null && photos.length > 0 ? photos[0] : game.getIcon_url();
		ImageLoader.getInstance().displayImage(url, imageView, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
	}
}
