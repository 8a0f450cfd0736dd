/*
 * Turns each GamePermission in the list into a GamePremissionListItemView. newView ignores both of
 * its arguments and builds a fresh view from the inherited adapterContext, and bindView passes the
 * permission to that view's setData.
 */
package com.cyvirel.gametools.adapter;

import android.content.Context;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.cyvirel.gametools.model.GamePermission;
import com.cyvirel.gametools.view.GamePremissionListItemView;

import java.util.List;

public final class GamePermissionListAdapter extends SourceAdapter<GamePermission> {

	public GamePermissionListAdapter(Context context) {
		super(context);
	}

	public GamePermissionListAdapter(Context context,
			List<GamePermission> objects) {
		super(context, objects);
	}

	@Override
	public final void bindView(View view, Context context, int position,
			GamePermission itemEntry, boolean selected) {
		// The cast relies on the view having been created by newView; any other view type throws
		// ClassCastException.
		GamePremissionListItemView itemView = (GamePremissionListItemView) view;
		itemView.setData(itemEntry);
	}

	@Override
	public final View newView(View view, GamePermission itemEntry) {
		return new GamePremissionListItemView(adapterContext);
	}

}
