/*
 * Shows the home page's recommended tools list. The list is filled only from a cached preference
 * entry, since requestData is empty and parseResponseData returns null. initData reads the cache
 * and passes it to showList, which swaps the adapter's data and then, after 100 ms, asks
 * ToolsListHeightHandler to size the list to its children. initializeWidget and setData share the
 * row's view ids as map keys: the first collects each child view under its id, and the second
 * looks each one up again to bind one GameBean.
 */
package com.cyvirel.gametools.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class HomeToolsFragment extends GameListBaseFragment {

	@Override
	public final int addItemView() {
		return R.layout.home_tools_recommend_list_item_view;
	}

	@Override
	protected final Object parseResponseData(final String url, final JSONObject response) {
		return null;
	}

	@Override
	public final Map<Integer, View> initializeWidget(final BaseItemView baseItemView, final Object controlType) {
		// The keys are the views' own ids, so setData must look them up with the same R.id
		// constants.
		final Map<Integer, View> viewGroup = new HashMap<Integer, View>();

		ImageView icon = (ImageView) baseItemView.findViewById(R.id.home_tools_recommend_list_item_view_imageview);
		viewGroup.put(icon.getId(), icon);

		TextView title = (TextView) baseItemView.findViewById(R.id.home_tools_recommend_list_item_view_title);
		viewGroup.put(title.getId(), title);

		TextView size = (TextView) baseItemView.findViewById(R.id.home_tools_recommend_list_item_view_size);
		viewGroup.put(size.getId(), size);

		RatingBar starRatingBar = (RatingBar) baseItemView.findViewById(R.id.home_tools_recommend_list_item_view_ratingbar_small);
		viewGroup.put(starRatingBar.getId(), starRatingBar);

		TextView download = (TextView) baseItemView.findViewById(R.id.home_tools_recommend_list_item_view_button);
		viewGroup.put(download.getId(), download);

		return viewGroup;
	}

	@Override
	protected final int getLayoutType() {
		return 1;
	}

	@Override
	protected final void requestData() {
	}

	@Override
	protected final void initData() {
		// Reads the recommended tools the splash cached. When they are absent, the list stays as it
		// was.
		// The stored object must be a List.
		Object objData = SharedPrefsUtils.getObject(preferences, "pre_key_home_tools_recommend_data", null);
		if(null != objData) {
			// Unchecked cast; each element is later cast to GameBean in setData.
			List<Object> list = (List<Object>)objData;
			showList(list);
		}
	}

	@Override
	protected final Mode getRefreshMode() {
		// 禁用下拉刷新
		return Mode.DISABLED;
	}

	@Override
	public final void setData(final Map<Integer, View> viewGroup, final Object model, final int position) {
		GameBean appInfoBean = (GameBean) model;

		ImageView icon = (ImageView) viewGroup.get(R.id.home_tools_recommend_list_item_view_imageview);
		if (null != icon) {
			// Only the first design photo is used as the icon. When there are no photos, no image
			// is loaded.
			String[] imageUrls = appInfoBean.getMyDesignPhotos();
			if (imageUrls != null && imageUrls.length > 0) {
				ImageLoader.getInstance().displayImage(imageUrls[0], icon, YxptApp.getAppInstance().getDefaultDisplayImageOptions());
			}
		}

		TextView title = (TextView) viewGroup.get(R.id.home_tools_recommend_list_item_view_title);
		if (null != title) {
			title.setText(appInfoBean.getName());
		}

		TextView size = (TextView) viewGroup.get(R.id.home_tools_recommend_list_item_view_size);
		if (null != size) {
			// For example, a size of 35 gives the text 大小:35MB.
			size.setText("大小:" + appInfoBean.getSize() + "MB");
		}

		RatingBar ratingbar = (RatingBar) viewGroup.get(R.id.home_tools_recommend_list_item_view_ratingbar_small);
		if (null != ratingbar) {
			ratingbar.setRating(appInfoBean.getStar());
		}
		
		TextView download = (TextView) viewGroup.get(R.id.home_tools_recommend_list_item_view_button);
		// One app-wide flag decides this for every row at once; when it is off, the button is
		// removed from the layout with GONE.
		if (YxptApp.getAppInstance().isShowHomeDownloadButton()) {
			download.setVisibility(View.VISIBLE);
			setButtonText(download, appInfoBean);
			// A new listener on each bind ties the recycled button to this row's bean; the click
			// goes on to onDownloadClick.
			download.setOnClickListener(new ToolsDownloadClickListener(this, appInfoBean));
		} else {
			download.setVisibility(View.GONE);
		}
	}
	
	public final void showList(final List<Object> list) {
		// The list passed in becomes listData itself, and the adapter is emptied first, so
		// repeated calls replace the rows rather than append to them.
		listData = list;
		listAdapter.removeAllData();
		listAdapter.addSource(listData);
		// 更新数据
		listAdapter.notifyDataSetChanged();
		// resize the list once its items have been laid out
		heightHandler.sendEmptyMessageDelayed(0, 100);

	}

	/**
	 * Created with the fragment and holding it as owner, so the delayed message can reach
	 * refreshableList.
	 */
	Handler heightHandler = new ToolsListHeightHandler(this);
}
