/*
 * Turns each item of an untyped list into a GameDetailGameInfoGalleryItemView. newView ignores
 * both of its arguments and builds a fresh view from the inherited adapterContext, and bindView
 * passes the item unchanged to that view's setData.
 */
package com.cyvirel.gametools.adapter;

import android.content.Context;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.cyvirel.gametools.view.GameDetailGameInfoGalleryItemView;

import java.util.List;

public final class GameDetailGameInfoGalleryItemAdapter extends
		SourceAdapter<Object> {

	public GameDetailGameInfoGalleryItemAdapter(Context context) {
		super(context);
	}

	public GameDetailGameInfoGalleryItemAdapter(Context context,
			List<Object> objects) {
		super(context, objects);
	}

	@Override
	public final void bindView(View view, Context context, int position,
			Object itemEntry, boolean selected) {
		// The cast relies on every view passed here having come from newView; any other view type
		// throws ClassCastException.
		GameDetailGameInfoGalleryItemView itemView = (GameDetailGameInfoGalleryItemView) view;
		itemView.setData(itemEntry);
	}

	@Override
	public final View newView(View view, Object itemEntry) {
		return new GameDetailGameInfoGalleryItemView(adapterContext);
	}

}
