/*
 * Shows one screenshot URL. inflateLayout adds the layout, findViews finds its ImageView, and
 * setData loads the URL into that view through the shared ImageLoader with the app's default
 * options.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.widget.ImageView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlanor.sdk.view.BaseRelativeItemView;

/**
 * One screenshot of the game detail's gallery; its data is the image URL.
 */
public class GameDetailGameInfoGalleryItemView extends BaseRelativeItemView {

	private ImageView imageView;

	public GameDetailGameInfoGalleryItemView(Context context) {
		super(context);
	}

	@Override
	protected final void inflateLayout() {
		addView(inflater.inflate(R.layout.game_detail_game_info_gallery_item_view, null));
	}

	@Override
	protected final void findViews() {
		imageView = (ImageView) findViewById(R.id.game_detail_game_info_gallery_item_view_imageview);
	}

	@Override
	public void setData(Object data) {
		// data must be a String; any other type throws ClassCastException. findViews must have run
		// first, or imageView is still unset.
		ImageLoader.getInstance().displayImage((String) data, imageView, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
	}
}
