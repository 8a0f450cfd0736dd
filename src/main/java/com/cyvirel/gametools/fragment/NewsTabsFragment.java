package com.cyvirel.gametools.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evrobex.fastapp.activity.BaseActivity;
import com.evrobex.fastapp.fragment.TabInfo;
import com.cyvirel.gametools.model.NewsTypeItem;
import com.cyvirel.gametools.request.NewsTabsRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新聞标题父容器
 * 
 */
public final class NewsTabsFragment extends PagedListFragment {

	/**
	 * 获取资讯tabs
	 */
	private NewsTabsRequest newsTabsRequest = null;

	List<NewsTypeItem> newsTabs = null;

	/**
	 * A message on this handler builds the tabs from newsTabs, once for each view.
	 */
	Handler handler = new NewsTabsHandler(this);

	/** The view the tabs were last built in. */
	View tabsView = null;

	List<TabInfo> buildTabs() {

		List<TabInfo> tabs = new ArrayList<TabInfo>();

		// Large tab text is used for every screen height except 1440, 1920 and 1280.
		if (1440 != BaseActivity.app.getScreenHeight()
				&& 1920 != BaseActivity.app.getScreenHeight()
				&& 1280 != BaseActivity.app.getScreenHeight()) {
			if (800 != BaseActivity.app.getScreenHeight()
					&& 854 != BaseActivity.app.getScreenHeight()) {
				BaseActivity.app.getScreenHeight();
			}
			useLargeTabText();
		}

		// Before the types arrive, newsTabs is null and no tabs are built.
		if (newsTabs != null) {
			for (NewsTypeItem iter : newsTabs) {
				tabs.add(new TabInfo(this, iter.getNewsName(),
						new NewsListFragment(String.valueOf(iter.getNewsType()))));
			}
		}
		return tabs;
	}

	@Override
	protected final List<TabInfo> createTabs() {

		// No tabs at creation. They are set through the handler once the types are known.
		return null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen created again builds a new instance (BaseActivity restores no saved
		// fragments), which asks for the types again, from the cache.
		setRetainInstance(true);
		// 资讯tabs
		newsTabsRequest = new NewsTabsRequest(getActivity());
		newsTabsRequest.makeNewsTabsRequestData();
		setRequestProvider(newsTabsRequest);
		sendRequest("news/get_news_types", true);
	}

	@Override
	public final void onPause() {
		trackPageEnd(getActivity(), "资讯tab");
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		trackPageStart(getActivity(), "资讯tab");

		// Tabs are built 100 ms after a resume, for a new view, as well as after parsing.
		handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public final Object onTaskParseringRequestData(String action, int dataVer,
			JSONObject data, boolean newData, String encryption) {

		try {
			List listData = (List) newsTabsRequest.parserResponseDataEntity(data);
			newsTabs = listData;
			handler.sendEmptyMessageDelayed(0, 100);
			return listData;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
