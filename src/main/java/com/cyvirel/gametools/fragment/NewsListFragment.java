/*
 * Shows one type of news as a paged list and opens a detail page when an item is tapped.
 * requestData builds a fresh NewsListRequest for the type given at construction, asking for pages
 * of 10, and sends it as news/get_news_list. parseResponseData later uses that same request object
 * to turn the reply into rows. initializeWidget collects each row's four views by id, and setData
 * fills them from a NewsBean.
 */
package com.cyvirel.gametools.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.cyvirel.gametools.NewsDetailActivity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.request.NewsListRequest;
import com.cyvirel.gametools.model.NewsBean;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新闻资讯列表
 */
public final class NewsListFragment extends GameListBaseFragment {

	
	/**
	 * Replaced on every requestData call; parseResponseData depends on it holding the request that
	 * was just sent.
	 */
	private NewsListRequest newsLoader = null;
	private String newsType = null;
	public NewsListFragment(String newsType) {
		super();
		this.newsType = newsType;
	}

	@Override
	protected final Object parseResponseData(String action, JSONObject json) {
		// Stays null for other actions, or when parsing throws, so such replies add no rows.
		ArrayList<?> lists = null;
		try {
			if ("news/get_news_list".equals(action)) {
				lists = (ArrayList<?>) newsLoader.parserResponseDataEntity(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lists;
	}

	@Override
	protected final void openDetailPage(int position) {
		//超出对应的位置，就不进行处理 
		if (null == listData || position < 0 || position >= listData.size()) {
			// Reached for a null list or an index outside it, for example -1 from a tap on list
			// position 0.
			return;
		}
		Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
		Object object = listData.get(position);
		// A row that is not a NewsBean still opens the detail page, just without the data extra.
		if (object instanceof NewsBean) {
			intent.putExtra("data", (NewsBean) object);
		}
		startActivity(intent);
	}

	/**
	 * List position 1 maps to listData index 0, and openDetailPage bounds-checks the result.
	 */
	@Override
	protected final void showItemInfo(int position, long rowId) {
		//位置需要减去一个
		openDetailPage(position - 1);
	}

	@Override
	public final int addItemView() {
		return R.layout.news_list_item_view;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView, Object data) {
		Map<Integer, View> viewMap = new HashMap<Integer, View>();
		
		ImageView news_list_item_view_imageview = (ImageView) itemView.findViewById(R.id.news_list_item_view_imageview);
		viewMap.put(news_list_item_view_imageview.getId(), news_list_item_view_imageview);
		
		TextView news_list_item_view_title = (TextView) itemView.findViewById(R.id.news_list_item_view_title);
		viewMap.put(news_list_item_view_title.getId(), news_list_item_view_title);
		
		TextView news_list_item_view_detail = (TextView) itemView.findViewById(R.id.news_list_item_view_detail);
		viewMap.put(news_list_item_view_detail.getId(), news_list_item_view_detail);
		
		TextView news_list_item_view_commentcount = (TextView) itemView.findViewById(R.id.news_list_item_view_commentcount);
		viewMap.put(news_list_item_view_commentcount.getId(), news_list_item_view_commentcount);
		return viewMap;
	}

	@Override
	protected final int getLayoutType() {
		return 1;
	}

	/**
	 * 获取新闻列表数据，对模块进行区分listData
	 */
	@Override
	protected final void requestData() {
		// A new request object is made each time, so settings from an earlier page do not carry
		// over.
		newsLoader = new NewsListRequest(getActivity());
		newsLoader.setNewsType(newsType);//设置新闻类型
		// The 10 here is the same page size that getPageSize reports; isReload and currentPage
		// come from the base class.
		newsLoader.makeNewsListRequestData(isReload, currentPage, 10);
		setRequestProvider(newsLoader);
		LogUtil.e(this.getClass().getSimpleName(), "the request data page is :" + currentPage);
		// parseResponseData matches on this action string when the reply comes back.
		sendRequestWithSource("news/get_news_list", true, 6);
	}

	@Override
	protected final void initData() {
	}


	@Override
	protected final int getPageSize() {
		return 10;
	}

	@Override
	public final void onPause() {
		// The name includes newsType, so each news type is tracked as a separate page.
		trackPageEnd(getActivity(), "新闻列表_" + newsType);
		super.onPause();
	}

	
	@Override
	public final void onResume() {
		trackPageStart(getActivity(), "新闻列表_" + newsType);
		super.onResume();
	}

	@Override
	public final void setData(Map<Integer, View> views, Object data, int position) {
		NewsBean newsBean = (NewsBean) data;
		ImageView news_list_item_view_imageview = (ImageView) views.get(R.id.news_list_item_view_imageview);
		if (null != news_list_item_view_imageview) {
			String pic = newsBean.getNewsPic();
			if (!TextUtils.isEmpty(pic)) {
				//网络加载图片
				dialogHelper.setImagePic(news_list_item_view_imageview, pic);
			} else {
				// a recycled row drops the picture of the item it showed before
				news_list_item_view_imageview.setImageDrawable(null);
				news_list_item_view_imageview.setBackgroundResource(R.drawable.ic_launcher);
			}
		}
		
		TextView news_list_item_view_title = (TextView) views.get(R.id.news_list_item_view_title);
		if (null != news_list_item_view_title) {
			news_list_item_view_title.setText(newsBean.getNewsTitle());
		}
		
		
		TextView news_list_item_view_detail = (TextView) views.get(R.id.news_list_item_view_detail);
		if (null != news_list_item_view_detail) {
			String detail = newsBean.getNewsHeader();
			// An empty summary sets empty text so a reused row keeps no stale text; otherwise
			// surrounding whitespace is trimmed.
			if (!TextUtils.isEmpty(detail)) {
				StringBuilder sb = new StringBuilder();
				sb.append(detail.toString().trim());
				news_list_item_view_detail.setText(sb.toString());
			} else {
				news_list_item_view_detail.setText("");
			}
		}
		
		TextView news_list_item_view_commentcount = (TextView) views.get(R.id.news_list_item_view_commentcount);
		if (null != news_list_item_view_commentcount) {
			news_list_item_view_commentcount.setText("评论:" + newsBean.getCommentCount());
		}
	}
}
