/*
 * Fills one gallery cell from a GameBean. The icon is loaded through the shared image loader with
 * the app's default display options, and the name goes to the title. The button's label and click
 * handler follow the game's button status. The listener given to the constructor is kept in a
 * package field beside the views.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlanor.sdk.view.BaseRelativeItemView;

/**
 * One cell of the home tab's crack gallery: icon, name and the download / start / update button.
 */
public class HomeCrackRecommendGalleryItemView extends BaseRelativeItemView {

	BtnClickListener listener;
	private ImageView iconView;
	private TextView titleView;
	private TextView buttonView;

	public HomeCrackRecommendGalleryItemView(Context context, BtnClickListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected final void inflateLayout() {
		addView(inflater.inflate(R.layout.home_crack_recommend_gallery_item_view, null));
	}

	@Override
	protected final void findViews() {
		iconView = (ImageView) findViewById(R.id.home_crack_recommend_gallery_item_view_imageview);
		titleView = (TextView) findViewById(R.id.home_crack_recommend_gallery_item_view_title);
		buttonView = (TextView) findViewById(R.id.home_crack_recommend_gallery_item_view_button);
	}

	@Override
	public void setData(Object data) {
		GameBean game = (GameBean) data;
		ImageLoader.getInstance().displayImage(game.getIcon_url(), iconView, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
		setViewText(titleView, game.getName());
		// Only the start and update statuses get their own label; any other status, known or not,
		// falls back to the download label.
		switch (game.getButtonStatus()) {
		case GameBean.BUTTONSTATUS_VALUE_STARTAPP:
			buttonView.setText(R.string.game_list_item_btn_type_startapp);
			break;
		case GameBean.BUTTONSTATUS_VALUE_UPDATEAPP:
			buttonView.setText(R.string.game_list_item_btn_type_update);
			break;
		default:
			buttonView.setText(R.string.game_list_item_btn_type_download);
			break;
		}
		// A new click handler is bound on each setData, so a reused cell acts on the game it now
		// shows.
		buttonView.setOnClickListener(new RecommendClickListener(this, game));
	}
}
