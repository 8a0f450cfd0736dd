/*
 * Lists tool apps page by page, 20 at a time, with an icon, name, size, rating, description and an
 * optional download or launch button on each row. requestData builds a CrackGameListParser for app
 * type 2 with the current page and the reload flag and sends game/get_game_list. parseResponseData
 * turns the response into rows. Row buttons are labelled from each game's button status and pass
 * clicks to onDownloadClick through DownloadClickListener. The preference listener registered in
 * onCreate keeps those statuses current until onDestroy.
 */
package com.cyvirel.gametools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyvirel.gametools.utils.ToolkitUtils;
import com.zenlanor.sdk.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * <p>
 * 工具列表
 * </p>
 * 
 */
public final class ToolListFragment extends GameListBaseFragment {
	/**
	 * Recreated on every requestData call; parseResponseData reads the page response with it.
	 */
	private CrackGameListParser gameListRequest = null;

	@Override
	protected final Object parseResponseData(String action, JSONObject data) {

		try {
			// 游戏列表数据
			if ("game/get_game_list".equals(action)) {

				// The parsed page goes to the base list as its rows.
				return (ArrayList) gameListRequest.parserResponseDataEntity(data);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached for any other action or when parsing throws: the spinner started in requestData
		// is hidden and no rows are returned.
		showProgressBar(false);
		return null;
	}

	@Override
	protected final int getLayoutType() {
		return 1;
	}

	@Override
	protected final void requestData() {
		
		showProgressBar(true);

		gameListRequest = new CrackGameListParser(getActivity());
        // 找工具
        gameListRequest.setAppType(2);

		// isReload and currentPage come from the base list, so a reload and each further page go
		// through this same call; 20 is the page size.
		gameListRequest.makeCrackGameListRequestData(this.isReload,
				this.currentPage, 20);
		setRequestProvider(gameListRequest);
		LogUtil.e(getClass().getSimpleName(), "the request data page is :"
				+ this.currentPage);
		sendRequest("game/get_game_list", false);
	}

	@Override
	public final void setData(Map<Integer, View> holder, Object item, int pos) {

		GameBean gameInfo = (GameBean) item;

		ImageView gameIcon = (ImageView) holder
				.get(R.id.tool_list_item_view_imageview);

		if (gameIcon != null) {
			ImageLoader.getInstance().displayImage(gameInfo.getIcon_url(),
					gameIcon, YxptApp.getInst().getDefaultDisplayImageOptions());
		}

		TextView gameName = (TextView) holder
				.get(R.id.tool_list_item_view_title);

		if (gameName != null) {
			gameName.setText(gameInfo.getName());
		}

		TextView gameSize = (TextView) holder
				.get(R.id.tool_list_item_view_size);

		if (gameSize != null) {
			// The size gets an MB suffix, so a size of 35 reads "35MB".
			String size = gameInfo.getSize() + "MB";
			gameSize.setText(size);
		}

		RatingBar gameRatingBar = (RatingBar) holder
				.get(R.id.tool_list_item_view_ratingbar_small);

		if (gameRatingBar != null) {
			gameRatingBar.setRating(gameInfo.getStar());
		}

		TextView appFootLabel = (TextView) holder
				.get(R.id.tool_list_item_view_des);

		if (appFootLabel != null) {
			// A missing description, or one blank after trimming, shows "未知".
			String des = gameInfo.getDescribe() == null ? null : gameInfo.getDescribe().trim();
			if (TextUtils.isEmpty(des)) {
				appFootLabel.setText("未知");
			} else {
				// A present description is passed through ToolkitUtils.stringReplaceAll before it
				// is shown.
				appFootLabel.setText(ToolkitUtils.stringReplaceAll(des));
			}
		}

		TextView downLoadText = (TextView) holder
				.get(R.id.tool_list_item_view_download_button);

		// Checked at every bind, so a change to this app setting shows the next time a row is
		// bound.
		boolean showDownloadBtn = YxptApp.getInst().isShowHomeDownloadButton();

		if (showDownloadBtn) {
			downLoadText.setVisibility(View.VISIBLE);

			setButtonText(downLoadText, gameInfo);

			// A new listener on each bind ties the button to the game now in this row, so a row
			// bound again acts on its new game.
			downLoadText.setOnClickListener(new DownloadClickListener(this, gameInfo));

		} else {
			downLoadText.setVisibility(View.GONE);
		}
	}

	@Override
	public final int addItemView() {

		return R.layout.tool_list_item_view;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView,
			Object item) {

		// Keys are the views' own ids, matching the R.id lookups in setData.
		Map<Integer, View> views = new HashMap<Integer, View>();

		ImageView gameIcon = (ImageView) itemView
				.findViewById(R.id.tool_list_item_view_imageview);
		views.put(gameIcon.getId(), gameIcon);

		TextView gameName = (TextView) itemView
				.findViewById(R.id.tool_list_item_view_title);
		views.put(gameName.getId(), gameName);

		TextView gameSize = (TextView) itemView
				.findViewById(R.id.tool_list_item_view_size);
		views.put(gameSize.getId(), gameSize);

		RatingBar gameRatingBar = (RatingBar) itemView
				.findViewById(R.id.tool_list_item_view_ratingbar_small);
		views.put(gameRatingBar.getId(), gameRatingBar);

		TextView downLoadText = (TextView) itemView
				.findViewById(R.id.tool_list_item_view_download_button);
		views.put(downLoadText.getId(), downLoadText);

		TextView appFootLabel = (TextView) itemView
				.findViewById(R.id.tool_list_item_view_des);
		views.put(appFootLabel.getId(), appFootLabel);

		return views;
	}

	@Override
	protected final void initData() {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so local-game changes refresh the button
		// statuses for as long as the fragment exists.
		registerPrefListener();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		unregisterPrefListener();
	}
	
	@Override
	public final void onPause() {
		// Page tracking under the "工具列表" label ends before the base pause runs; onResume starts it
		// again before the base resume.
		trackPageEnd(getActivity(),"工具列表");
		super.onPause();
	}
	
	@Override
	public final void onRequstFail(int action, String info, JSONObject errorInfo) {
		super.onRequstFail(action, info, errorInfo);
		// Hides the spinner after a failed request, once the base class has handled the failure.
		showProgressBar(false);
	}

	@Override
	public final void onResume() {
		trackPageStart(getActivity(), "工具列表");
		super.onResume();
	}
	
	

}
