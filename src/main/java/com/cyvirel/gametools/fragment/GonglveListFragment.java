/*
 * Paged list of strategy games. requestGameList shows the progress bar and builds a
 * CrackGameListParser with app type 1 for the current page of 10. It then registers the parser and
 * sends "game/get_game_list". parseResponseData reads the reply through that same parser. The bar
 * is hidden when parsing throws or the request fails. setData fills each row from a GameBean and,
 * when the app allows it, wires the download button through GameButtonClickListener to
 * onDownloadClick.
 */
package com.cyvirel.gametools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.request.CrackGameListParser;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 攻略列表
 * 
 */
public final class GonglveListFragment extends GameListBaseFragment {
	private CrackGameListParser request;

	public GonglveListFragment() {
		request = null;
	}

	@Override
	public final int addItemView() {
		return R.layout.gonglve_list_item_view;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView, Object entity) {
		Map<Integer, View> map = new HashMap<Integer, View>();
		ImageView imageView = (ImageView) itemView.findViewById(R.id.gonglve_list_item_view_imageview);
		map.put(imageView.getId(), imageView);
		TextView title = (TextView) itemView.findViewById(R.id.gonglve_list_item_view_title);
		map.put(title.getId(), title);
		TextView commentcount = (TextView) itemView.findViewById(R.id.gonglve_list_item_view_commentcount);
		map.put(commentcount.getId(), commentcount);
		TextView size = (TextView) itemView.findViewById(R.id.gonglve_list_item_view_size);
		map.put(size.getId(), size);
		RatingBar bar = (RatingBar) itemView.findViewById(R.id.gonglve_list_item_view_ratingbar_small);
		map.put(bar.getId(), bar);
		TextView button = (TextView) itemView.findViewById(R.id.gonglve_list_item_view_download_button);
		map.put(button.getId(), button);
		return map;
	}

	@Override
	protected final int getLayoutType() {
		return 1;
	}

	@Override
	protected final void requestData() {
		requestGameList();
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final Object parseResponseData(String type, JSONObject json) {
		try {
			ArrayList<GameBean> childData = null;
			// A matched or unmatched type returns here with the progress bar still shown; it is
			// hidden below only when parsing throws.
			if ("game/get_game_list".equals(type)) {
				childData = (ArrayList<GameBean>) request.parserResponseDataEntity(json);
			}
			return childData;
		} catch (Exception e) {
			e.printStackTrace();
		}
		showProgressBar(false);
		return null;
	}

	@Override
	protected final int getPageSize() {
		return 10;
	}

	@Override
	protected final void retryRequest() {
		super.retryRequest();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onPause() {
		trackPageEnd(getActivity(), "攻略列表");
		super.onPause();
	}

	@Override
	public final void onRequstFail(int requestAction, String methodUrl, JSONObject jsonObject) {
		// Lets the base class handle the failure first, then hides the bar shown by
		// requestGameList.
		super.onRequstFail(requestAction, methodUrl, jsonObject);
		showProgressBar(false);
	}

	@Override
	public final void onResume() {
		trackPageStart((Context) getActivity(), "攻略列表");
		super.onResume();
	}

	@Override
	public final void setData(Map<Integer, View> views, Object entity, int position) {
		GameBean gb = (GameBean) entity;

		ImageView imageIcon = (ImageView) views.get(R.id.gonglve_list_item_view_imageview);
		if (imageIcon != null) {
			ImageLoader.getInstance().displayImage(gb.getIcon_url(), imageIcon,
					YxptApp.getInst().getDefaultDisplayImageOptions());
		}

		TextView title = (TextView) views.get(R.id.gonglve_list_item_view_title);
		if (title != null) {
			title.setSelected(true);
			title.setText(gb.getName());
		}

		TextView comCount = (TextView) views.get(R.id.gonglve_list_item_view_commentcount);
		if (comCount != null) {
			int count = gb.getCommentCount();
			if (count == 0) {
				// INVISIBLE keeps the comment label's space so rows stay aligned; GONE would
				// collapse it.
				comCount.setVisibility(View.INVISIBLE);
			} else {
				comCount.setVisibility(View.VISIBLE);
				comCount.setText("评论:" + count);
			}
		}

		TextView size = (TextView) views.get(R.id.gonglve_list_item_view_size);
		if (size != null) {
			// Appends the unit to the raw size, so 35 shows as "35MB".
			size.setText(gb.getSize() + "MB");
		}

		RatingBar ratingBar = (RatingBar) views.get(R.id.gonglve_list_item_view_ratingbar_small);
		if (ratingBar != null) {
			ratingBar.setRating(gb.getStar());
		}

		TextView button = (TextView) views.get(R.id.gonglve_list_item_view_download_button);
		if (YxptApp.getInst().isShowHomeDownloadButton()) {
			button.setVisibility(View.VISIBLE);
			setButtonText(button, gb);
			// A new listener each bind makes a reused row act on the game it now shows.
			button.setOnClickListener(new GameButtonClickListener(this, gb));
		} else {
			button.setVisibility(View.GONE);
		}
	}

	private void requestGameList() {
		// The bar stays up until a failure or a parse exception hides it.
		showProgressBar(true);
		request = new CrackGameListParser(getActivity());
		request.setAppType(1);
		// Asks for 10 items, the same count getPageSize reports.
		request.makeCrackGameListRequestData(isReload, currentPage, 10);
		setRequestProvider(request);
		LogUtil.e(getClass().getSimpleName(), "the request data page is :" + currentPage);
		// This type string must match the one parseResponseData checks, or no list is parsed.
		sendRequestWithSource("game/get_game_list", true, 3);
	}
}
