/*
 * Adapter that feeds the banner Gallery in ListHeaderAutoScrollView. It creates an
 * AutoScrollItemView for each position and hands that view the matching list item through setData.
 */
package com.cyvirel.gametools.view;

import android.content.Context;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;

import java.util.List;

final class AutoScrollAdapter extends SourceAdapter<Object> {
	final ListHeaderAutoScrollView owner;
	
	public AutoScrollAdapter(ListHeaderAutoScrollView owner,
			Context context, List list) {
		super(context, list);
		this.owner = owner;		
	}

	@Override
	public final void bindView(View where, Context context, int index,
			Object item, boolean selected) {
		// The cast holds because newView below only ever returns AutoScrollItemView instances.
		AutoScrollItemView autoScrollItemView = (AutoScrollItemView) where;
		autoScrollItemView.setData(item);
	}

	@Override
	public final View newView(View reuseView, Object item) {
		// reuseView is ignored, so a fresh item view is built on every call instead of recycling
		// one.
		return new AutoScrollItemView(this.adapterContext);
	}

}
