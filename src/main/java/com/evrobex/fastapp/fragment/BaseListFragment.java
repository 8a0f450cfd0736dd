/*
 * Abstract list or grid screen with pull-down refresh and page-by-page loading; subclasses fill it
 * by supplying the layout type, the request and a parser for the response's data object.
 * onCreateView builds the views, creates the adapter and calls requestData. Responses arrive in
 * onTaskParseringRequestData, which checks the status field, replaces or extends listData and may
 * save the page to a preference cache through CacheClearTask and CacheSaveTask. UI work is
 * funnelled through a MessageHandler: message 7001 pushes listData into the adapter and advances
 * currentPage, 7002 clears the list and reloads, 7003 ends the refresh indicator, and 1003
 * requests a further page without a reset. Cached pages come back through onCacheData, which
 * restores the page number from the cached request parameters.
 */
package com.evrobex.fastapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrobex.fastapp.BaseModel;
import com.evrobex.fastapp.R;
import com.evrobex.fastapp.activity.BaseActivity;
import com.evrobex.fastapp.adapter.BaseItemAdapter;
import com.evrobex.fastapp.view.BaseItemView;
import com.evrobex.fastapp.view.ItemViewListener;
import com.mirero.uicomp.widget.refreshable.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseListFragment extends BaseFragment implements
		ItemViewListener, OnRefreshListener2<PullToRefreshAdapterViewBase> {
	protected LayoutInflater inflater = null;

	protected LinearLayout listContainer;
	protected LinearLayout aboveContainer;
	protected LinearLayout belowContainer;

	public PullToRefreshAdapterViewBase refreshableList = null;

	protected BaseItemAdapter listAdapter = null;
	public List<Object> listData = null;

	protected TextView errorTextView;
	protected RelativeLayout errorView;
	protected ProgressBar progressBar;

	/**
	 * Overwritten in onCreateView by getLayoutType; only the values 1 and 2 build a view.
	 */
	private int listType = 2;//1时表示LIST,2时表示GRID;
	/**
	 * Zero-based page index. It is set to 0 on a reload or a cache replace, and message 7001
	 * advances it only while more pages remain.
	 */
	public int currentPage = 0;
	/**
	 * Item total taken from the response's data.count or, for cached pages, from the first model's
	 * getTotalCount. A value of 0 disables load-more.
	 */
	protected int totalCount = 0;

	/**
	 * Bound to the looper of the thread that creates the fragment. Posts and messages sent during
	 * background parsing are handled there.
	 */
	public Handler handler = new MessageHandler(this);

	/**
	 * Default reaction to an item click: a short toast such as 3--3 for position 3 and id 3.
	 */
	protected void showItemInfo(int postion, long id) {
		Toast.makeText(getActivity(),
				new StringBuilder(String.valueOf(postion)).append("--").append(id).toString(),
				Toast.LENGTH_SHORT).show();
	}

	protected abstract int getLayoutType();
	protected abstract void requestData();
	protected abstract void initData();
	protected abstract Object parseResponseData(String methodUrl,JSONObject jsonObject);

	/**
	 * Used only by the page-count arithmetic in message 7001.
	 */
	protected int getPageSize() {
		//返回分页的大小
		return 20;
	}
    
	/**
	 * 重新请求网络数据
	 */
	protected void retryRequest() {
		// Calls requestData with isReload and currentPage as they stand, without resetting either.
		requestData();
	}

	/**
	 * 自定义的消息处理器方法
	 * 
	 * @param msg
	 *            消息对象
	 */
	protected void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1003:
			refreshData(false);
			break;
		case 7001:
			// The adapter is refilled from the whole listData each time, so appended pages show
			// together with the earlier ones.
			listAdapter.removeAllData();
			listAdapter.addSource(listData);
			listAdapter.notifyDataSetChanged();
			LogUtil
					.e("test",
							"list data mAllListData size is:"
									+ (listData == null ? 0 : listData.size())
									+ "    TotalCount:" + totalCount);
			// Ceiling division on totalCount. For example, totalCount 45 with page size 20 gives
			// (45+19)/20 = 3 pages. With currentPage 0 the index becomes 1 and load-more stays on;
			// once currentPage reaches 2, load-more is switched off.
			if (totalCount != 0) {
				// 计算总页数
				int totalPage = (totalCount + getPageSize() - 1)
						/ getPageSize();
				LogUtil.e("test", "总数:" + totalCount + "   页总数:"
						+ totalPage);
				if (currentPage < totalPage - 1) {
					currentPage += 1;
					listAdapter.loadMoreEnabled = true;
				} else {
					listAdapter.loadMoreEnabled = false;
				}
			} else {
				listAdapter.loadMoreEnabled = false;
			}

			showErrorView(false);
			showProgressBar(false);
			// Ends the refresh indicator through a further message rather than directly.
			handler.sendEmptyMessage(7003);
			break;
		case 7002:
			// The adapter and listData are emptied before the request, so old rows vanish while the
			// first page loads and a failed reload shows the error view.
			listAdapter.removeAllData();
			listData = new ArrayList<Object>();
			listAdapter.notifyDataSetChanged();
			// Reset mode sets isReload and page 0 before requestData, so the response replaces
			// listData instead of appending to it.
			refreshData(true);
			break;
		case 7003:
			if (refreshableList != null) {
				refreshableList.onRefreshComplete();
			}
			break;
		default:
			break;
		}

	}

	/* 启动缓存网络内容的异步任务 */
	public void cacheNetDataTask(String methodUrl, String httpEntityStr,
			ArrayList arrayList) {
		// Saves the given list under the url and parameters without clearing older keys first.
		CacheSaveTask saveTask = new CacheSaveTask(this, methodUrl,
				httpEntityStr, arrayList);
		saveTask.execute();
	}

	/**
	 * Hook for a non-empty status other than success. After it returns, the base list still shows
	 * the error view when empty and ends the refresh.
	 */
	protected void onRequestStatusError(String methodUrl,
			int requestAction, JSONObject jsonObject, boolean isUseCache,
			String httpEntityStr) {
		/**
		 * 子类继承后可以跟进需求做特殊处理
		 */
	}

	/***********************************************************************/

	/**
	 * 给本Fragment中主容器上部添加子view
	 * 
	 * @param layoutId
	 */
	public void addContainerAboveView(int layoutId) {
		// Replaces any previous above view. The inflated view gets fill-parent params, and the
		// list is then pushed down by adjustContainerMargin.
		setAboveMainContainerVisibility(true);
		if (aboveContainer == null || inflater == null) {
			return;
		}
		aboveContainer.removeAllViews();
		LinearLayout.LayoutParams aboveLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		View aboveView = inflater.inflate(layoutId, null);

		aboveView.setLayoutParams(aboveLayoutParams);
		aboveContainer.addView(aboveView);

		/**
		 * 适当调整
		 */
		adjustContainerMargin(true);
	}

	/**
	 * Adds the fragment into the above container id through the activity's fragment manager, next
	 * to any existing child. The commit is scheduled rather than run at once.
	 */
	public void addContainerAboveView(Fragment fragment) {
		setAboveMainContainerVisibility(true);
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(R.id.id_above_main_container, fragment);
		fragmentTransaction.commit();

		/**
		 * 适当调整
		 */
		adjustContainerMargin(true);
	}

	/**
	 * Appends the view without clearing the container, unlike the layout-id overload.
	 */
	public void addContainerAboveView(View view) {
		setAboveMainContainerVisibility(true);
		aboveContainer.addView(view);

		/**
		 * 适当调整
		 */
		adjustContainerMargin(true);
	}

	/**
	 * 给本Fragment中主容器下部添加子view
	 * 
	 * @param layoutId
	 */
	public void addContainerBelowView(int layoutId) {
		// Same flow as the above container, but the list receives a bottom margin instead.
		setBelowMainContainerVisibility(true);
		if (belowContainer == null || inflater == null) {
			return;
		}
		belowContainer.removeAllViews();
		LinearLayout.LayoutParams belowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		View belowView = inflater.inflate(layoutId, null);

		belowView.setLayoutParams(belowLayoutParams);
		belowContainer.addView(belowView);

		/**
		 * 适当调整
		 */
		adjustContainerMargin(false);
	}

	public void addContainerBelowView(Fragment fragment) {
		setBelowMainContainerVisibility(true);
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(R.id.id_below_main_container, fragment);
		fragmentTransaction.commit();

		/**
		 * 适当调整
		 */
		adjustContainerMargin(false);
	}

	public void addContainerBelowView(View view) {
		setBelowMainContainerVisibility(true);
		belowContainer.addView(view);

		/**
		 * 适当调整
		 */
		adjustContainerMargin(false);
	}

	/**
	 * Posted to the handler, since parsers call it on their background thread.
	 */
	public void showProgressBar(final boolean isShow) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (progressBar != null) {
					progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	/**
	 * Posted to the handler, since parsers call it on their background thread.
	 */
	public void showErrorView(final boolean isError) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (errorView != null) {
					errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
					if (errorTextView != null) {
						errorTextView.setVisibility(isError ? View.VISIBLE : View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Default returns no view map, and setData below does nothing, so subclasses override both to
	 * fill rows.
	 */
	@Override
	public Map<Integer, View> initializeWidget(BaseItemView itemView,
			Object objectData) {

		return null;
	}

	@Override
	public int addItemView() {
		return R.layout.view_base_list_item;
	}

	@Override
	public void setData(Map<Integer, View> viewHolder, Object objectData,
			int position) {
	}

	/**
	 * Replaces the reference only; the adapter is not refreshed until message 7001 runs.
	 */
	public void setListData(List<Object> list) {
		listData = list;
	}

	@Override
	public Object onTaskParseringRequestData(String methodUrl,
			int requestAction, JSONObject jsonObject, boolean isUseCache,
			String httpEntityStr) {

		// Null JSON goes to the failure path at the end of this method.
		if (jsonObject != null) {
			LogUtil.e(getClass().getSimpleName(),
					"--------------\nmethodUrl:" + methodUrl + "\n isUseCache="
							+ isUseCache + "\n httpEntityStr=" + httpEntityStr
							+ "\n mRequestFrom=" + requestSource + "\n isReload=" + isReload);

			try {
				// Without a status field nothing is shown or parsed here, and control falls
				// through to hiding the progress bar and then to the provider's parser.
				if (jsonObject.has("status")) {
					String resultStatus = jsonObject.getString("status");
					// An empty status counts as a failure. The error view appears only when no
					// rows are shown: a reload has emptied them, a failed load-more keeps its rows.
					if (TextUtils.isEmpty(resultStatus)) {
						//弹出错误提示
						if (listData == null || listData.size() == 0) {
							showErrorView(true);
						}
						handler.sendEmptyMessage(7003);
						showProgressBar(false);

					} else if ("success".equals(resultStatus)) {
						//请求成功
						if (jsonObject.has("data")) {

							// getJSONObject throws on a non-object data value; the catch below
							// prints it, and control goes on to the provider's parser.
							JSONObject dataObj = jsonObject.getJSONObject("data");
							if (dataObj != null) {
								/* 获取总数量 */
								if (dataObj.has("count")) {
									// When count is missing, totalCount keeps its previous value.
									totalCount = dataObj.getInt("count");
								}
							}
							// The subclass parser must return an ArrayList or null. A null result
							// skips the update but still returns early.
							ArrayList arrayList = (ArrayList) parseResponseData(
									methodUrl, dataObj);
							if (arrayList != null) {
								// A reload replaces the rows; otherwise the page is appended to
								// the rows already shown.
								if (isReload) {
									listData = arrayList;

								} else {
									listData.addAll(arrayList);

								}
								handler.sendEmptyMessage(7001);
								// On a reload, this source's cached keys are cleared first.
								// CacheClearTask also starts a save of this page when it finishes,
								// in addition to the save started below.
								if (isUseCache) {
									if (isReload) {
										CacheClearTask clearTask = new CacheClearTask(this, methodUrl, httpEntityStr, arrayList);
										clearTask.execute();
									}
									CacheSaveTask saveTask = new CacheSaveTask(this, methodUrl, httpEntityStr, arrayList);
									saveTask.execute();
								}
							}
							return arrayList;
						}
					} else {
						onRequestStatusError(methodUrl, requestAction,
								jsonObject, isUseCache, httpEntityStr);
						//弹出错误提示
						if (listData == null || listData.size() == 0) {
							showErrorView(true);
						}
						handler.sendEmptyMessage(7003);
						showProgressBar(false);
					}
				}
				// Reached after the failure branches and after a missing data field; success with
				// data has already returned.
				showProgressBar(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			//弹出错误提示
			if (listData == null || listData.size() == 0) {
				showErrorView(true);
			}
			handler.sendEmptyMessage(7003);
			showProgressBar(false);
		}

		// Only reached when the success-with-data branch did not return. The base class then
		// parses with the RequestProvider.
		return super.onTaskParseringRequestData(methodUrl, requestAction,
				jsonObject, isUseCache, httpEntityStr);
	}

	@Override
	public void onCacheData(String methodUrl, String httpEntityStr,
			Object netDataObject) {
		LogUtil.e(getClass().getSimpleName(),
				"***get data from cahce :\n methodUrl:" + methodUrl
						+ "\n httpEntityStr:" + httpEntityStr);
		if (netDataObject != null) {
			currentPage = 0;
			try {
				/* 通过缓存的请求参数，获取对应的当前页数 */
				if (httpEntityStr.contains("offset=")) {
					String[] infoArray = httpEntityStr.split("-");
					if (infoArray != null) {
						for (String info : infoArray) {
							if (info.startsWith("offset=")) {
								String pageStr = info.subSequence(7,
										info.length()).toString();
								// Non-numeric text throws and is printed. currentPage then stays 0
								// and the cached rows are not stored.
								currentPage = Integer.valueOf(pageStr);
								break;
							}
						}
					}
				}
				if (currentPage == 0) {
					listData = (ArrayList) netDataObject;
				} else if (currentPage > 0) {
					listData.addAll((ArrayList) netDataObject);
				}

				// The total is taken from the first row, which must be a BaseModel. An empty list
				// throws here and the exception is printed, but message 7001 is still sent.
				BaseModel baseModel = (BaseModel) listData.get(0);
				if (baseModel != null) {
					totalCount = baseModel.getTotalCount();
					LogUtil.e(getClass().getSimpleName(),
							"*** mTotalCount:" + totalCount + "  mCurrentPage:"
									+ currentPage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(7001);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflaterTemp, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for the add-container methods that take a layout id; they return early while it is
		// null.
		inflater = inflaterTemp;
		View rootView = inflater.inflate(R.layout.base_list_container_layout,
				container, false);

		listContainer = (LinearLayout) rootView
				.findViewById(R.id.id_base_list_container_layout);
		aboveContainer = (LinearLayout) rootView
				.findViewById(R.id.id_above_main_container);
		belowContainer = (LinearLayout) rootView
				.findViewById(R.id.id_below_main_container);

		errorView = (RelativeLayout) rootView
				.findViewById(R.id.id_empty_prompt_layout);
		errorTextView = (TextView) rootView
				.findViewById(R.id.id_empty_prompt_text);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.id_progress_bar_layout);

		// Tapping the error text re-runs requestData through retryRequest, using isReload as it
		// was last set.
		errorTextView.setOnClickListener(new ReloadClickListener(this));

		listData = new ArrayList<Object>();

		View vlistContainer = null;
		PullToRefreshAdapterViewBase listContainerView = null;

		listType = getLayoutType();
		//首先清除之前添加的view
		listContainer.removeAllViews();
		// Header views are added here, before the adapter is set further down.
		switch (listType) {
		case 1:
			vlistContainer = inflater.inflate(R.layout.view_base_list_type,
					listContainer, false);
			listContainerView = (PullToRefreshAdapterViewBase) vlistContainer
					.findViewById(R.id.id_base_list_view_container);
			ListView actualListView = (ListView) listContainerView
					.getRefreshableView();
			if (actualListView != null) {
				View headerView = createHeaderView();
				if (headerView != null) {
					actualListView.addHeaderView(headerView);
				}
			}

			break;
		case 2:
			vlistContainer = inflater.inflate(R.layout.view_base_grid_type,
					listContainer, false);
			listContainerView = (PullToRefreshAdapterViewBase) vlistContainer
					.findViewById(R.id.id_base_grid_view_container);
			HeaderGridView actualView = (HeaderGridView) listContainerView
					.getRefreshableView();
			if (actualView != null) {
				View headerView = createHeaderView();
				if (headerView != null){
					actualView.addHeaderView(headerView);
				}
			}
			break;
		default:
			break;
		}

		listContainer.addView(vlistContainer);
		// Set a listener to be invoked when the list should be refreshed.
		refreshableList = listContainerView;
		// The same getRefreshMode value also decides below whether the adapter receives the
		// handler.
		refreshableList.setMode(getRefreshMode());
		refreshableList.setOnRefreshListener(this);
		refreshableList.setOnItemClickListener(new ItemClickListener(this));

		// 刷新模式为DISABLED时，适配器不持有消息处理器
		listAdapter = new BaseItemAdapter(getActivity(),
				new ArrayList<Object>(), (com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED !=
						getRefreshMode() ? handler : null));
		listAdapter.setBaseItemViewInterface(this);

		refreshableList.setAdapter(listAdapter);

		// The page is reset and the first request is issued before initData, so subclass setup in
		// initData runs after that request has been started.
		currentPage = 0;
		requestData();

		initData();

		return rootView;
	}

	/** Ends the pull-to-refresh indicator, as message 7003 does. */
	protected final void dismissRefreshing() {
		handler.sendEmptyMessage(7003);
	}

	protected View createHeaderView() {
		//可以放置父布局的HeaderView
		return null;
	}

	/**
	 * 配置刷新和加载模式
	 * 
	 * @return
	 */
	protected com.handmark.pulltorefresh.library.PullToRefreshBase.Mode getRefreshMode() {
		// Pull-down only by default.
		return com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH;
	}
	

	/**
	 * 刷新时里面的逻辑
	 * 
	 * @param isReset
	 *            是否是重置
	 */
	private void refreshData(boolean isReset) {
		// Load-more (false) keeps currentPage, which message 7001 has already advanced, and shows
		// the progress bar. A reset sets page 0 and leaves the bar alone.
		isReload = isReset;
		if (isReload) {
			currentPage = 0;
		} else {
			showProgressBar(true);
		}
		requestData();

	}

	/**
	 * 设置附加容器的显示
	 * 
	 * @param isShow
	 *            是否显示
	 */
	public void setAboveMainContainerVisibility(boolean isShow) {
		// Needs onCreateView to have set the container.
		aboveContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置底部容器的显示
	 * @param isShow
	 *            是否显示
	 */
	public void setBelowMainContainerVisibility(boolean isShow) {
		belowContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 适当调整list布局的边距，使其在该容器中位置适宜
	 * 
	 * @param isAbove
	 */
	private void adjustContainerMargin(boolean isAbove) {
		// Above case: the top margin is 340 by default, screen height / 4 + 40 for heights 1280,
		// 1440 and 1920 (1920 gives 520), and 240 for height 480. Below case: a fixed bottom
		// margin per listed height, otherwise 100.
		RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		listLayoutParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
		if (isAbove) {// 上
			int height = 340;
			if (1440 == BaseActivity.app.getScreenHeight()) {
				height = BaseActivity.app.getScreenHeight() / 4 + 40;
			} else if (1920 == BaseActivity.app.getScreenHeight()) {
				height = BaseActivity.app.getScreenHeight() / 4 + 40;
			} else if (1280 == BaseActivity.app.getScreenHeight()) {
				height = BaseActivity.app.getScreenHeight() / 4 + 40;
			} else if (480 == BaseActivity.app.getScreenHeight()) {
				height = 240;
			}
			listLayoutParams.topMargin = height;
			listLayoutParams.bottomMargin =0;
		} else {// 下
			int height;
			if (1440 == BaseActivity.app.getScreenHeight()){
				height = 100;
			} else if (1920 == BaseActivity.app.getScreenHeight()) {
				height = 135;
			} else if (1280 == BaseActivity.app.getScreenHeight()) {
				height = 95;
			} else if (800 == BaseActivity.app.getScreenHeight()) {
				height = 70;
			} else if (854 == BaseActivity.app.getScreenHeight()) {
				height = 70;
			} else if (480 == BaseActivity.app.getScreenHeight()) {
				height = 47;
			} else {
				height = 100;
			}

			LogUtil.e("reComputerViewHeight", "w:"+BaseActivity.app.getScreenWidth()+"   h:"+BaseActivity.app.getScreenHeight()+"  reCount height:"+height);
			listLayoutParams.bottomMargin = height;
		}
		listContainer.setLayoutParams(listLayoutParams);
	}

	/*--------------------------实现了pull to refresh接口----------------------------*/
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<PullToRefreshAdapterViewBase> refreshView) {
		// Without a network, only the indicator is ended; listData is left intact.
		if (com.zenlanor.sdk.util.NetworkUtils.isNetworkAvaliable(getActivity())) {
			//请求数据
			handler.sendEmptyMessage(7002);
		} else {
			//提示网路错误
			Toast.makeText(getActivity(), R.string.network_error_tip,
					Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessage(7003);
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<PullToRefreshAdapterViewBase> refreshView) {
		throw new IllegalStateException();
	}

	/*--------------------------实现了网络请求返回的回调接口-------------------------------*/

	@Override
	public void onRequstFail(int requestAction, String methodUrl,
			JSONObject jsonObject) {
		// Rows from earlier pages stay visible on failure; the error view appears only when
		// nothing is listed.
		if (listData == null || listData.size() == 0) {	
		   showErrorView(true);
		}
		handler.sendEmptyMessage(7003);
		showProgressBar(false);
		
		super.onRequstFail(requestAction, methodUrl, jsonObject);
	}

	@Override
	public void onRequstSuccess(int requestAction, String methodUrl,
			Object responseObject) {
		// Ends the refresh and progress indicators; the data itself was already handled during
		// parsing.
		handler.sendEmptyMessage(7003);
		showProgressBar(false);
		super.onRequstSuccess(requestAction, methodUrl, responseObject);
	}
}
