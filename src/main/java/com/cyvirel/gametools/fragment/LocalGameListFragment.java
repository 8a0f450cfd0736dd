/*
 * Lists the games recorded in a preference entry, leaving out downloaded games whose install has
 * not completed, and gives each row start or update, tools, gonglve and uninstall buttons.
 * loadLocalGames reads and filters the list, then posts message 6000, which dispatchMessage
 * handles by loading listData into the adapter and hiding the progress bar. Loading runs on each
 * onResume, on refreshLocalVersions and on onSaveDataSuccess. registerPrefListener in onCreate is
 * paired with unregisterPrefListener in onDestroy. No network data is used: requestData is empty
 * and parseResponse returns null.
 */
package com.cyvirel.gametools.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.SharedPrefsUtils;
import com.evrobex.fastapp.view.BaseItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.model.GameBean;
import com.cyvirel.gametools.utils.OnSaveDataListener;
import com.cyvirel.gametools.utils.ToolkitUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LocalGameListFragment extends AutoScrollListFragment implements
		OnSaveDataListener {

	@Override
	protected final void dispatchMessage(Message msg) {
		// Only message 6000 is handled here; every message, this one included, is then passed on
		// to the superclass.
		switch (msg.what) {
		case 6000:
			listAdapter.removeAllData();
			listAdapter.addSource(listData);
			listAdapter.notifyDataSetChanged();
			showProgressBar(false);
			break;
		}
		super.dispatchMessage(msg);
	}

	@Override
	protected final void refreshLocalVersions() {
		loadLocalGames();
	}

	private void loadLocalGames() {
		// The progress bar is shown before reading and hidden either by the 6000 handler or at
		// once when nothing is stored, so both paths turn it off.
		showProgressBar(true);
		listData = readLocalGameList();
		if (listData != null) {
			// drop downloaded games whose download has not completed
			Iterator<Object> iterator = listData.iterator();
			while (iterator.hasNext()) {
				GameBean tempBean = (GameBean) iterator.next();
				// Games that were not downloaded are kept whatever their status; a downloaded game
				// stays only when its status equals DOWNLOADSTATUS_VALUE_INSTALL_OK.
				if (tempBean.isDownloadGame()
						&& GameBean.DOWNLOADSTATUS_VALUE_INSTALL_OK != tempBean
								.getDownloadStatus()) {
					iterator.remove();
				}
			}
			// The adapter is refreshed 100 ms later through the handler, not directly here.
			handler.sendEmptyMessageDelayed(6000, 100);
		} else {
			showProgressBar(false);
		}
	}

	@Override
	public int addItemView() {
		return R.layout.local_game_list_item_view;
	}

	@Override
	protected final Object parseResponse(String url, JSONObject response) {
		return null;
	}

	@Override
	protected final Mode getRefreshMode() {
		// 禁用下拉刷新
		return Mode.DISABLED;
	}

	@Override
	public Map<Integer, View> initializeWidget(BaseItemView baseItemView,
			Object controlType) {
		Map<Integer, View> viewGroup = new HashMap<Integer, View>();

		ImageView icon = (ImageView) baseItemView
				.findViewById(R.id.local_game_list_item_view_imageview);
		viewGroup.put(icon.getId(), icon);

		TextView title = (TextView) baseItemView
				.findViewById(R.id.local_game_list_item_view_title);
		viewGroup.put(title.getId(), title);

		TextView size = (TextView) baseItemView
				.findViewById(R.id.local_game_list_item_view_size);
		viewGroup.put(size.getId(), size);

		RatingBar starRatingBar = (RatingBar) baseItemView
				.findViewById(R.id.local_game_list_item_view_ratingbar_small);
		viewGroup.put(starRatingBar.getId(), starRatingBar);

		TextView download = (TextView) baseItemView
				.findViewById(R.id.local_game_list_item_view_download_button);
		viewGroup.put(download.getId(), download);

		TextView tools = (TextView) baseItemView
				.findViewById(R.id.local_game_list_item_view_tool_button);
		viewGroup.put(tools.getId(), tools);

		TextView gonglue = (TextView) baseItemView
				.findViewById(R.id.local_game_list_item_view_gonglve_button);
		viewGroup.put(gonglue.getId(), gonglue);

		TextView uninstall = (TextView) baseItemView
				.findViewById(R.id.local_game_list_item_view_uninstall_button);
		viewGroup.put(uninstall.getId(), uninstall);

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
		super.initData();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerPrefListener();

	}

	@Override
	public void onDestroy() {
		unregisterPrefListener();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		trackPageEnd(this.getActivity(), "本地列表");
		super.onPause();
	}

	@Override
	public void onResume() {
		trackPageStart(this.getActivity(), "本地列表");
		LogUtil.e("notitfyLocalGameListerner",
				"========onResume========");
		// The reload runs before super.onResume, so the list is read again each time the page
		// comes back.
		loadLocalGames();
		super.onResume();
	}

	@Override
	public void setData(Map<Integer, View> viewGroup, Object model, int position) {
		GameBean gameBean = (GameBean) model;

		ImageView icon = (ImageView) viewGroup
				.get(R.id.local_game_list_item_view_imageview);
		if (null != icon) {
			ImageLoader.getInstance().displayImage(gameBean.getIcon_url(), icon,
					YxptApp.getAppInstance().getDefaultDisplayImageOptions());
		}

		TextView title = (TextView) viewGroup
				.get(R.id.local_game_list_item_view_title);
		if (null != title) {
			String appType = gameBean.getApp_type();
			// When a type is set, the title becomes the type description in brackets followed by
			// the name; a non-numeric type, or any failure in the lookup, falls back to the bare
			// name.
			if (TextUtils.isEmpty(appType)) {
				title.setText(gameBean.getName());
			} else {
				try {
					String tempAppType = ToolkitUtils.getAppTypeDesc(Integer.valueOf(appType));
					title.setText("[" + tempAppType + "]" + gameBean.getName());
				} catch (Exception e) {
					e.printStackTrace();
					title.setText(gameBean.getName());
				}
			}
		}

		TextView size = (TextView) viewGroup
				.get(R.id.local_game_list_item_view_size);
		if (null != size) {
			// For example, a size of 35 shows as 35MB, without the label the home tools list uses.
			size.setText(gameBean.getSize() + "MB");
		}

		RatingBar ratingbar = (RatingBar) viewGroup
				.get(R.id.local_game_list_item_view_ratingbar_small);
		if (null != ratingbar) {
			ratingbar.setRating(gameBean.getStar());
		}

		TextView download = (TextView) viewGroup
				.get(R.id.local_game_list_item_view_download_button);
		TextView tools = (TextView) viewGroup
				.get(R.id.local_game_list_item_view_tool_button);
		TextView gonglue = (TextView) viewGroup
				.get(R.id.local_game_list_item_view_gonglve_button);
		TextView uninstall = (TextView) viewGroup
				.get(R.id.local_game_list_item_view_uninstall_button);
		// An empty remote code hides the button. Otherwise it reads update only when both codes
		// are nonzero and the remote one is larger: "12" with "10" gives update, while "12" with
		// "12" or "12" with "" gives start.
		String versionCode = gameBean.getVersion_code();
		String localVersionCode = gameBean.getLcoalVersionCode();
		if (!TextUtils.isEmpty(versionCode)) {
			try {
				int tempVersion = Integer.valueOf(versionCode);
				int tempLocalVersionCode = 0;
				if (!TextUtils.isEmpty(localVersionCode)) {
					tempLocalVersionCode = Integer.valueOf(localVersionCode);
				}
				if (tempVersion != 0 && tempLocalVersionCode != 0
						&& tempVersion > tempLocalVersionCode) {
					download.setVisibility(View.VISIBLE);
					download.setText(R.string.game_list_item_btn_type_update);
				} else {
					download.setVisibility(View.VISIBLE);
					download.setText(R.string.game_list_item_btn_type_startapp);
				}
				// The listener keeps the raw strings and parses them again when the button is
				// clicked.
				download.setOnClickListener(
						new LocalGameDownloadClickListener(
								this, versionCode, localVersionCode, gameBean));
			} catch (NumberFormatException e) {
				// An unparseable code still shows the start text, and the listener a recycled row
				// held for another game is removed.
				download.setVisibility(View.VISIBLE);
				download.setText(R.string.game_list_item_btn_type_startapp);
				download.setOnClickListener(null);
				e.printStackTrace();
			}

		} else {
			download.setVisibility(View.GONE);
		}

		String[] tempArry = gameBean.getTools_ids();
		// The tools and gonglve buttons appear only for non-empty id arrays, but their listeners
		// are set in every case.
		if (tempArry != null && tempArry.length != 0) {
			tools.setVisibility(View.VISIBLE);
		} else {
			tools.setVisibility(View.GONE);
		}

		tempArry = gameBean.getGonglve_ids();
		if (tempArry != null && tempArry.length != 0) {
			gonglue.setVisibility(View.VISIBLE);
		} else {
			gonglue.setVisibility(View.GONE);
		}

		tools.setOnClickListener(new LocalGameToolClickListener(this, gameBean));
		gonglue.setOnClickListener(new LocalGameGonglveClickListener(this, gameBean));

		// The uninstall is attempted only when the bean has a package name.
		uninstall.setOnClickListener(new LocalGameUninstallClickListener(this, gameBean));

	}

	@Override
	public void onSaveDataSuccess(List<GameBean> savedGames) {
		// Read at once, without the downloads that have not completed; the adapter refresh is
		// deferred through message 6000.
		loadLocalGames();
	}

	/**
	 * Returns the stored list, or null when the key has no entry; the stored object must be a List
	 * of GameBean for the casts here and in loadLocalGames.
	 */
	private List<Object> readLocalGameList() {
		List<Object> result = null;
		Object objData = SharedPrefsUtils.getObject(preferences,
				"pre_key_local_games_infos", null);
		if (null != objData) {
			result = (List<Object>) objData;
			if (result == null) {
				LogUtil.e(this.getClass().getSimpleName(),
						"get local game infos data is fail!");
			} else {
				LogUtil.e(this.getClass().getSimpleName(),
						"get local game infos data is success!"
								+ result.size());
			}
		} else {
			LogUtil.e(this.getClass().getSimpleName(),
					"get local app infos data is fail! object == null");
		}

		return result;
	}

}
