/*
 * Puts a HeaderGridView under the pull-to-refresh base class: the base calls createRefreshableView
 * to build the grid it wraps, and reads getPullToRefreshScrollDirection, so pulling works only
 * vertically.
 */
package com.mirero.uicomp.widget.refreshable;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * The pull-to-refresh wrapper of a HeaderGridView.
 */
public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

	public PullToRefreshHeaderGridView(Context context) {
		super(context);
	}

	public PullToRefreshHeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
		HeaderGridView gridView = new HeaderGridView(context, attrs);
		// setId runs after the constructor has read attrs, so the library's gridview id replaces
		// any id given in the layout.
		gridView.setId(com.handmark.pulltorefresh.library.R.id.gridview);
		return gridView;
	}
}
