/*
 * Builds the sliding side menu: a header showing the current user above a fixed five-entry list
 * (clear cache, update, version statement, about, exit). initData fills listData and posts message
 * 1201, which dispatchMessage copies into the adapter; initializeWidget and setData then bind each
 * row by view id. Taps arrive in showItemInfo, which opens pages or shows confirm dialogs whose
 * listeners are sibling classes. The update path runs from UpdateConfirmListener's request through
 * onTaskParseringRequestData and updateApk to UpdateHandler. Changes to the stored user are
 * watched from onStart to onDestroy to keep the header current.
 */
package com.cyvirel.gametools.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.fastapp.App;
import com.evrobex.fastapp.UserBean;
import com.zenlanor.sdk.util.ViewUtils;
import com.evrobex.fastapp.view.BaseItemView;
import com.cyvirel.gametools.AboutUsActvity;
import com.cyvirel.gametools.BinderUserActivity;
import com.cyvirel.gametools.LoginActvity;
import com.cyvirel.gametools.R;
import com.cyvirel.gametools.VersionStationActvity;
import com.cyvirel.gametools.WelcomeActivity;
import com.cyvirel.gametools.YxptApp;
import com.cyvirel.gametools.request.UpdateVersionRequest;
import com.cyvirel.gametools.model.MainMenuItem;
import com.cyvirel.gametools.utils.SoftUpdater;
import com.cyvirel.gametools.utils.ToolkitUtils;
import com.cyvirel.gametools.view.HeaderViewListener;
import com.cyvirel.gametools.view.MainMenuHeaderView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 侧拉取列表fragment
 */
public final class MainMenuFragment extends GameListBaseFragment 
						implements OnSharedPreferenceChangeListener, HeaderViewListener {
	
	/**
	 * Created in initData and null before that, so methods that can be called from outside check
	 * it first.
	 */
	private MainMenuHeaderView headerView = null;
	/**
	 * Created in initData; updateApk and UpdateHandler call it, so updateApk expects initData to
	 * have run.
	 */
	SoftUpdater apkUpdater = null;
	/**
	 * Receives header icon taps through onHeaderViewIconClick; when it is null, those taps are
	 * dropped.
	 */
	private UserIconClickListener iconClickListener = null;

	public MainMenuFragment(UserIconClickListener iconClickListener) {
		this.iconClickListener = iconClickListener;
	}

	/**
	 * The menu sends no list request, so there is nothing to turn into rows.
	 */
	@Override
	protected final Object parseResponseData(String action, JSONObject json) {
		return null;
	}

	
	@Override
	protected final void showItemInfo(int position, long id) {
		// Positions count from 1: position 1 is the first listData entry (clear cache) and 5 is
		// the last (exit); any other value, such as 0, does nothing.
		switch (position) {
		case 5:
			showExitConfirm();
			TCAgent.onEvent(getActivity(), "退出app");
			break;
		case 4:
			startActivity(new Intent(getActivity(), AboutUsActvity.class));
			break;
		case 3:
			startActivity(new Intent(getActivity(), VersionStationActvity.class));
			break;
		case 2:
			// Confirming goes through UpdateConfirmListener, which only requests the server
			// config; whether to update is decided later in updateApk.
			AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
			builder2.setMessage("确定更新最新的版本吗？");
			builder2.setTitle("提示");
			builder2.setPositiveButton("确认",
					new UpdateConfirmListener(this));
			builder2.setNegativeButton("取消",
					new UpdateCancelListener(this));
			builder2.create().show();

			TCAgent.onEvent(getActivity(), "版本更新");
			break;
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// The size is read when the dialog is built, so it shows the cache as it was at tap
			// time.
			builder.setMessage("确定删除缓存数据吗？" + "缓存数据大小为:" + ToolkitUtils.getYxptFolderSize());
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new ClearCacheConfirmListener(this));
			builder.setNegativeButton("取消",
					new ClearCacheCancelListener(this));
			builder.create().show();
			TCAgent.onEvent(getActivity(), "清除缓存");

			break;
		default:
			break;
		}
	}

	@Override
	protected final void dispatchMessage(Message msg) {
		// 1201 replaces every adapter row with listData and redraws; both initData and
		// notifyListData post it.
		switch (msg.what) {
		case 1201: //notify item data
			listAdapter.removeAllData();
			listAdapter.addSource(listData);
			listAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// The base class still receives every message, including 1201.
		super.dispatchMessage(msg);
	}

	@Override
	public final int addItemView() {
		return R.layout.main_menu_list_item_view;
	}

	@Override
	public final Map<Integer, View> initializeWidget(BaseItemView itemView, Object data) {
		// Keyed by view id so that setData can fetch the same views by their R.id values.
		Map<Integer, View> views = new HashMap<Integer, View>();
		ImageView imageView = (ImageView) itemView.findViewById(R.id.main_menu_list_item_view_imageview);
		views.put(imageView.getId(), imageView);
		
		TextView textView = (TextView) itemView.findViewById(R.id.main_menu_list_item_view_title);
		views.put(textView.getId(), textView);
		return views;
	}

	@Override
	protected final int getLayoutType() {
		return 1;
	}

	/**
	 * 一个菜单栏，没有请求的业务逻辑
	 */
	@Override
	protected final void requestData() {
		
	}

	@Override
	protected final void initData() {
		// The header is added above the list before the rows exist, and it reports its button and
		// icon taps back to this fragment.
		headerView = new MainMenuHeaderView(getActivity(), this);
		addContainerAboveView(headerView);
		List<Object> items = new ArrayList<Object>();
		
		// Ids 1 to 5 and the insertion order line up with positions 1 to 5 in showItemInfo.
		MainMenuItem item1 = new MainMenuItem();
		item1.setId(1);
		item1.setBackgroundResourceId(R.drawable.sliding_menu_delete_btn_selector);
		item1.setTitle("清除缓存");
		items.add(item1);
		
		MainMenuItem item2 = new MainMenuItem();
		item2.setId(2);
		item2.setBackgroundResourceId(R.drawable.sliding_menu_update_btn_selector);
		item2.setTitle("版本更新");
		items.add(item2);
		
		MainMenuItem item3 = new MainMenuItem();
		item3.setId(3);
		item3.setBackgroundResourceId(R.drawable.sliding_menu_version_btn_selector);
		item3.setTitle("版本声明");
		items.add(item3);
		
		MainMenuItem item4 = new MainMenuItem();
		item4.setId(4);
		item4.setBackgroundResourceId(R.drawable.sliding_menu_about_btn_selector);
		item4.setTitle("关于我们");
		items.add(item4);
		
		MainMenuItem item5 = new MainMenuItem();
		item5.setId(5);
		item5.setBackgroundResourceId(R.drawable.sliding_menu_exit_btn_selector);
		item5.setTitle("退出");
		items.add(item5);
		
		// The rows appear only when message 1201 is handled 100 ms later, not at this point.
		listData = items;
		handler.sendEmptyMessageDelayed(1201, 100);
		apkUpdater = new SoftUpdater(getActivity());
		//当界面创建完毕之后，更新头部信息
		UserBean user = App.getInst().getCurrentUser();
		// The header shows whatever user App holds at creation time; later changes reach it
		// through notifyUserInfo.
		headerView.bindUserData2Views(user);
	}

	@Override
	public final void setData(Map<Integer, View> views, Object data,
			int position) {
		// Every row is a MainMenuItem, as built in initData.
		MainMenuItem item = (MainMenuItem) data;
		
		ImageView imageView = (ImageView) views.get(R.id.main_menu_list_item_view_imageview);
		// A view missing from the map is skipped rather than causing a failure.
		if (null != imageView) {
			imageView.setBackgroundResource(item.getBackgroundResourceId());
		}
		
		TextView textView = (TextView) views.get(R.id.main_menu_list_item_view_title);
		if (null != textView) {
			textView.setText(item.getTitle());
		}
	}

	/**
	 * 刷新显示在bar上的数据内容显示
	 */
	public final void notifyListData() {
		//刷新视图中内容，在listData数据更新以后需要显示到视图上
		if (listData != null) {
			//设置清除缓存文字
			MainMenuItem item = (MainMenuItem) listData.get(0);
			// Assumes index 0 is still the clear-cache item from initData; its title is reset
			// before the adapter is refilled by 1201.
			item.setTitle("清除缓存");
		}
		handler.sendEmptyMessageDelayed(1201, 100);
	}
	
	/**
	 * 刷新用户的信息
	 */
	public final void notifyUserInfo() {
		// Does nothing until initData has created the header.
		if (null != headerView) {
			UserBean user = App.getInst().getCurrentUser();
			headerView.bindUserData2Views(user);
		}
	}

	@Override
	public final void onDestroy() {
		// Removes the listener added in onStart; preferences comes from the base class.
		if (null != preferences) {
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}
	@Override
	public final void onHeaderViewButtonClick(View view) {
		UserBean user = App.getInst().getCurrentUser();
		// Only temporary users get an action: a bound one goes to login and an unbound one to
		// binding; full users and a missing user are ignored.
		if (null != user && user.isTempUser()) {
			if (user.isAlreadyBinding()) {
				//登陆
				startActivity(new Intent(getActivity(), LoginActvity.class));
			} else {
				//绑定
				startActivity(new Intent(getActivity(), BinderUserActivity.class));
			}
		}
	}

	@Override
	public final void onHeaderViewIconClick(View view) {
		if (null != iconClickListener) {
			iconClickListener.onUserIconClickListener(view);
		}
	}

	@Override
	public final void onHeaderViewLogoutButtonClick(View view) {
		// Clears the stored user, drops the app-wide login flag, then opens the welcome page and
		// finishes the host activity so the menu is not left behind it.
		clearUser();
		YxptApp.getInst().setLogin(false);//退出登录，将app全局登录标识置空
		//直接接入欢迎页
		startActivity(new Intent(getActivity(), WelcomeActivity.class));
		getActivity().finish();
	}

	@Override
	public final void onPause() {
		// The page name is fixed, so the end event here pairs with the start event in onResume.
		trackPageEnd(getActivity(), "侧拉列表");
		super.onPause();
	}

	@Override
	public final void onResume() {
		trackPageStart(getActivity(), "侧拉列表");
		super.onResume();
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
		// Only the stored normal-user key triggers a refresh; all other keys are ignored.
		if ("pre_key_normal_user".equals(key)) {
			//用户数据发生了改变，存储内容已经自行发生改变了，只是在内存中没有发生改变，所以需要再次从存储中进行获取
			UserBean bean = getUser();
			// The value just read is saved again, and then notifyUserInfo redraws the header from
			// App's current user.
			saveUser(bean);
			notifyUserInfo();
		}
	}
	
	@Override
	public final void onStart() {
		// Registration happens only once initData has created the header; onDestroy undoes it.
		if (headerView != null) {
			if (null != preferences) {
				preferences.registerOnSharedPreferenceChangeListener(this);
			}
		}
		super.onStart();
	}

	@Override
	public final Object onTaskParseringRequestData(String action, int source,
			JSONObject json, boolean success, String msg) {
		// Replies without a status field go straight to the base class.
		if (null != json && json.has("status")) {
			String code = null;
			try {
				// A malformed status leaves code null, so the update branch is skipped.
				code = json.getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Only a successful config/get_all_configs reply, the request UpdateConfirmListener
			// sends, is examined for update data.
			if ("success".equals(code) && "config/get_all_configs".equals(action) 
					&& json.has("data")) {
				//update
				try {
					JSONObject data = json.getJSONObject("data");
					if (null != data) {
						if (data.has("update_data")) {
							JSONObject updateData = data
									.getJSONObject("update_data");
							// A missing is_auto, down_url or verson_code throws JSONException,
							// which is printed, and updateApk is not called.
							boolean isAuto = updateData.getBoolean("is_auto");
							String down_url = updateData.getString("down_url");
							int version_code = updateData
									.getInt("verson_code");
							updateApk(isAuto, down_url, version_code);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// The base class handles every reply, whether or not update data was found.
		return super.onTaskParseringRequestData(action, source, json, success, msg);
	}

	@Override
	protected final com.handmark.pulltorefresh.library.PullToRefreshBase.Mode getRefreshMode() {
		// Pull-to-refresh is turned off because the menu has nothing to reload.
		return com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED;
	}
	
	/**
	 * 设置用户头像bitmap
	 * @param bitmap
	 */
	public final void setUserIconBitmap(Bitmap bitmap) {
		if (headerView != null) {
			headerView.setIconBitmap(bitmap);
			// Forces the header to redraw with the new bitmap.
			headerView.invalidate();
		}
	}
	
	/**
     * Handler
     */
    Handler updateHandler = new UpdateHandler(this);
	
	/**
	 * Replaced by UpdateConfirmListener each time the user confirms an update check.
	 */
	UpdateVersionRequest versionLoader;


	/**
	 * 更新版本
	 */
	public final void updateApk(boolean isAutoUpdate, String down_url, int version_code) {
		// 当前版本号
		int versionCode = ToolkitUtils.getAppVersionCode(getActivity());
		// 查看是否更新
		if (versionCode >= version_code) {
			// 已是最新版本
			updateHandler.sendEmptyMessage(122225);
		} else if (!TextUtils.isEmpty(down_url)){
			
			// the update is fetched over https; an https address is kept as it is
			if (!ViewUtils.isStringEmpty(down_url) && !down_url.startsWith("https://")) {
				down_url = "https://" + down_url.replaceAll("http://", "");
			}
			// Auto mode is only ever switched on here, so once set it stays on for this updater.
			if (isAutoUpdate) {
				//点亮自动更新
				apkUpdater.setUpdateMode(true);
			}
			
			apkUpdater.setDownloadUrl(down_url);
			apkUpdater.setApkName("GameTools.apk");
			// Message 122224 makes UpdateHandler call apkUpdater.update() with these settings. For
			// example, local code 5 with server code 7 reaches this point, equal codes 7 and 7 get
			// the 122225 toast instead, and an empty down_url with a newer server code does
			// nothing.
			apkUpdater.setServerCode(version_code);
			// Update application
			updateHandler.sendEmptyMessage(122224);
		}
	}

}
