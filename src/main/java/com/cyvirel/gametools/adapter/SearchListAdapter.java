/*
 * Turns each untyped item into a SearchListItemView. newView always builds a fresh view from
 * adapterContext and ignores its arguments, and bindView passes the item to setData.
 */
package com.cyvirel.gametools.adapter;

import android.content.Context;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.cyvirel.gametools.view.SearchListItemView;

import java.util.List;

public final class SearchListAdapter extends SourceAdapter<Object> {

	public SearchListAdapter(Context context) {
		super(context);
	}

	public SearchListAdapter(Context context, List<Object> objects) {
		super(context, objects);
	}

	@Override
	public final void bindView(View view, Context context, int position,
			Object itemEntry, boolean selected) {
		// The cast only works for views that newView produced.
		SearchListItemView itemView = (SearchListItemView) view;
		itemView.setData(itemEntry);
	}

	@Override
	public final View newView(View view, Object itemEntry) {
		return new SearchListItemView(adapterContext);
	}

}
