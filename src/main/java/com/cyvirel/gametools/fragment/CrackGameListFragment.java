/*
 * Shows a game list with no paging and no refresh. Its rows come from an object cached in
 * preferences, not from a network request. initData reads that object and showList swaps it into
 * the adapter. Then initializeWidget gathers each row's views by id, and setData fills them from a
 * GameBean. When the app allows it, a per-row button passes the game to onDownloadClick through
 * CrackGameClickListener.
 */
package com.cyvirel.gametools.fragment;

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
import com.cyvirel.gametools.utils.ToolkitUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 破解游戏列表
 */
public final class CrackGameListFragment extends GameListBaseFragment {

	public CrackGameListFragment() {
	}

	@Override
	public final int addItemView() {
		return R.layout.crack_game_list_item_view;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView, Object entity) {
		// Keys each view by its own id, so setData can fetch it back with the same R.id constant.
		Map<Integer, View> map = new HashMap<Integer, View>();
		ImageView imageView = (ImageView) itemView.findViewById(R.id.crack_game_list_item_view_imageview);
		map.put(imageView.getId(), imageView);

		TextView title = (TextView) itemView.findViewById(R.id.crack_game_list_item_view_title);
		map.put(title.getId(), title);

		TextView size = (TextView) itemView.findViewById(R.id.crack_game_list_item_view_size);
		map.put(size.getId(), size);

		RatingBar bar = (RatingBar) itemView.findViewById(R.id.crack_game_list_item_view_ratingbar_small);
		map.put(bar.getId(), bar);

		TextView commentcount = (TextView) itemView.findViewById(R.id.crack_game_list_item_view_commentcount);
		map.put(commentcount.getId(), commentcount);

		TextView button = (TextView) itemView.findViewById(R.id.crack_game_list_item_view_download_button);
		map.put(button.getId(), button);
		return map;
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
		// list content comes from the cached home page data
		Object dataContent = SharedPrefsUtils.getObject(preferences, "pre_key_home_crack_top_data", null);
		// With nothing cached the list keeps its current rows.
		if (dataContent != null) {
			// The cached object must be a List of GameBean, because setData casts each entry to
			// GameBean.
			showList((List<Object>) dataContent);
		}
	}

	@Override
	protected final int getPageSize() {
		return 10;
	}

	@Override
	protected final Object parseResponseData(String type, JSONObject json) {
		// No request is ever sent here, so there is never a reply to parse.
		return null;
	}

	@Override
	protected final Mode getRefreshMode() {
		// Pull-to-refresh is turned off, so a user gesture cannot reload this list.
		return Mode.DISABLED;
	}

	@Override
	public final void setData(Map<Integer, View> views, Object entity, int position) {
		GameBean gb = (GameBean) entity;

		ImageView imageIcon = (ImageView) views.get(R.id.crack_game_list_item_view_imageview);
		if (imageIcon != null) {
			ImageLoader.getInstance().displayImage(gb.getIcon_url(), imageIcon,
					YxptApp.getInst().getDefaultDisplayImageOptions());
		}

		TextView title = (TextView) views.get(R.id.crack_game_list_item_view_title);
		if (title != null) {
			title.setText(gb.getName());
		}

		TextView size = (TextView) views.get(R.id.crack_game_list_item_view_size);
		if (size != null) {
			// Appends the unit to the raw size, so a size of 35 shows as "35MB".
			size.setText(gb.getSize() + "MB");
		}

		RatingBar ratingBar = (RatingBar) views.get(R.id.crack_game_list_item_view_ratingbar_small);
		if (ratingBar != null) {
			ratingBar.setRating(gb.getStar());
		}

		TextView count = (TextView) views.get(R.id.crack_game_list_item_view_commentcount);
		if (count != null) {
			int con = gb.getCommentCount();
			if (con == 0) {
				// INVISIBLE keeps the label's space in the row, so rows with and without comments
				// line up; GONE would collapse it.
				count.setVisibility(View.INVISIBLE);
			} else {
				count.setVisibility(View.VISIBLE);
				count.setText("评论:" + con);
			}
		}

		// Unlike the views above, the button is used without a null check.
		TextView button = (TextView) views.get(R.id.crack_game_list_item_view_download_button);
		if (YxptApp.getInst().isShowHomeDownloadButton()) {
			button.setVisibility(View.VISIBLE);
			setButtonText(button, gb);
			// A fresh listener on each bind points a reused row at the game it now shows.
			button.setOnClickListener(new CrackGameClickListener(this, position, gb));
		} else {
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示游戏列表
	 */
	public final void showList(List<Object> data) {
		// listData, the adapter and the list height are all reset together, so each call replaces
		// the rows rather than appending.
		listData = data;
		listAdapter.removeAllData();
		listAdapter.addSource(data);
		listAdapter.notifyDataSetChanged();
		// Resizes the list to the height of its new rows.
		ToolkitUtils.setListViewHeightBasedOnChildren(refreshableList);
	}
}
