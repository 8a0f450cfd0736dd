/*
 * Base for list screens that show an auto-scrolling header above the game list. createHeaderView
 * builds the header and keeps it in headerView. initData hides the refresh indicator and asks that
 * header to load its data. onResume and onPause start and stop the header's scrolling before
 * calling the superclass.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.cyvirel.gametools.view.ListHeaderAutoScrollView;

import java.util.List;

import org.json.JSONObject;

/**
 * 自动滚动图片+列表
 */
public abstract class AutoScrollListFragment extends GameListBaseFragment {
	protected ListHeaderAutoScrollView headerView = null;
	protected List<Object> headerData = null;

	@Override
	protected final Object parseResponseData(String type, JSONObject json) {
		return parseResponse(type, json);
	}

	protected abstract Object parseResponse(String type, JSONObject json);

	@Override
	protected void initData() {
		dismissRefreshing();
		// Uses headerView without a null check, so createHeaderView must already have run. The
		// header lists the recommended games of app type getHeaderAppType(), 4 here.
		headerView.getHeaderListData(getActivity(), getHeaderAppType());
	}

	@Override
	public void onPause() {
		stopAuto();
		super.onPause();
	}

	@Override
	public void onResume() {
		startAuto();
		super.onResume();
	}

	@Override
	protected final View createHeaderView() {
		headerView = new ListHeaderAutoScrollView(getActivity());
		return headerView;
	}

	public void startAuto() {
		if (headerView != null) {
			headerView.onResume();
		}
	}

	public void stopAuto() {
		if (headerView != null) {
			headerView.onPause();
		}
	}

	@Override
	protected final void showItemInfo(int position, long id) {
		// Shifts the clicked position back by two rows before opening the detail page, so position
		// 2 opens item 0.
		int realPosition = position - 2;
		openDetailPage(realPosition);
	}

	protected int getHeaderAppType() {
		return 4;
	}
}
