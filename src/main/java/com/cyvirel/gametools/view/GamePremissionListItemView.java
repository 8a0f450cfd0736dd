/*
 * Shows one GamePermission in a row of a list: the base item view inflates the row layout into
 * itself, findViews keeps its two text views, and setData writes the permission's title and
 * description into them.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.widget.TextView;

import com.cyvirel.gametools.R;
import com.cyvirel.gametools.model.GamePermission;
import com.zenlanor.sdk.view.BaseRelativeItemView;

/**
 * One permission of the game detail's list: its title and description.
 */
public class GamePremissionListItemView extends BaseRelativeItemView {

	private TextView titleView;
	private TextView desView;

	public GamePremissionListItemView(Context context) {
		super(context);
	}

	@Override
	protected final void inflateLayout() {
		addView(inflater.inflate(R.layout.game_premission_list_item_view, null));
	}

	@Override
	protected final void findViews() {
		titleView = (TextView) findViewById(R.id.game_premission_list_item_view_title);
		desView = (TextView) findViewById(R.id.game_premission_list_item_view_des);
	}

	@Override
	public void setData(Object data) {
		// Data must be a GamePermission, or the cast throws; findViews must already have set both
		// text views.
		GamePermission permission = (GamePermission) data;
		setViewText(titleView, permission.getTitle());
		setViewText(desView, permission.getDes());
	}
}
