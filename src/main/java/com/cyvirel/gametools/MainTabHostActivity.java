/*
 * Builds the app's main screen: three tabs (home, local games, discover) under a sliding menu
 * whose content is a MainMenuFragment, plus the startup config fetch, the download-service binding
 * and the avatar change flow. On create it issues the "config/get_all_configs" request;
 * onTaskParseringRequestData then configures the SoftUpdater, signals the handler and stores the
 * download-button flag in the shared preferences. The avatar flow runs in steps: a click on the
 * icon opens a two-button popup, the picker delivers a bitmap to onPickSuccessed, which shows it
 * and hands it to SaveAvatarTask, and the uploader's success callback records the returned avatar
 * on the user and posts it to the server. tabManager is assigned only in createContentFragment,
 * yet onResume, onDestroy and onPickSuccessed dereference it, so they assume the base class has
 * already created the content fragment.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.net.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.zenlanor.sdk.util.PhotoPicker;
import com.zenlanor.sdk.util.PhotoPickCallback;
import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.activity.BaseFragmentTabHostActivity;
import com.evrobex.fastapp.activity.FragmentTabItem;
import com.evrobex.fastapp.fragment.BaseFragment;
import com.evrobex.fastapp.service.DownloadUtils;
import com.evrobex.fastapp.service.ServiceToken;
import com.tendcloud.tenddata.TCAgent;
import com.zallario.PhotoUploader;
import com.zallario.PicInfo;
import com.zallario.UploadListener;
import com.cyvirel.gametools.fragment.FoundFragment;
import com.cyvirel.gametools.fragment.HomeFragment;
import com.cyvirel.gametools.fragment.MainMenuFragment;
import com.cyvirel.gametools.fragment.LocalGameListFragment;
import com.cyvirel.gametools.fragment.UserIconClickListener;
import com.cyvirel.gametools.request.UpdateVersionRequest;
import com.cyvirel.gametools.request.UserInfoParser;
import com.cyvirel.gametools.utils.SoftUpdater;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabHostActivity extends BaseFragmentTabHostActivity implements PhotoPickCallback,UploadListener,UserIconClickListener{
	/**
	 * Binding token for the download service; it stays null until onCreate binds, and onDestroy
	 * unbinds only when it is set.
	 */
	private ServiceToken downloadService = null;
	MainMenuFragment tabManager = null;
	SoftUpdater apkUpdater = null;
	/**
	 * Receives the empty message sent once update data from the config response has been copied
	 * into apkUpdater.
	 */
	Handler handler = new MainTabHandler(MainTabHostActivity.this); 

	PhotoPicker sdkHelper = null;// 图片拾取帮助类
	private UpdateVersionRequest updateChecker;

	private LayoutInflater layoutInflater = null;
	PhotoUploader avatarUploader = null;
	File avatarFile = null;
	private UserInfoParser avatarUploadTask  = null;
	private UserBean currentUser = null;
	
	
	/**
	 * Must agree with the three create*Tab hooks below, which supply exactly three tabs.
	 */
	@Override
	protected final int getTabCount() {
		return 3;
	}

	@Override
	protected final int getTabBackground() {
		return R.color.white;
	}

	@Override
	protected final FragmentTabItem createGuideGiftTab() {
		// Despite the hook's name, this supplies the home tab backed by HomeFragment; the two
		// hooks that follow likewise supply the "mine" and "discover" tabs.
		return new FragmentTabItem(this, "主页", R.drawable.main_tab_gonglve_selector, HomeFragment.class);
	}
	
	@Override
	protected final FragmentTabItem createHotGamesTab() {
		return new FragmentTabItem(this, "我的", R.drawable.main_tab_game_selector, LocalGameListFragment.class);
	}

	@Override
	protected final FragmentTabItem createHeadlinesTab() {
		return new FragmentTabItem(this, "发现", R.drawable.main_tab_news_selector, FoundFragment.class);
	}

	@Override
	protected final BaseFragment createContentFragment() {
		// The reference is kept because lifecycle callbacks and the avatar callbacks forward to
		// this menu fragment.
		tabManager = new MainMenuFragment(this);
		return tabManager;
	}

	/**
	 * Instead of finishing, the back/menu action toggles the sliding menu: it opens the menu when
	 * hidden and returns to content otherwise, and it logs an analytics event on every press.
	 */
	@Override
	protected final void exitActivity() {
		LogUtil.e("hf","start click isUsedSlidingMenu="+slidingMenu.isSlidingEnabled());
		if( !slidingMenu.isMenuShowing() )
		{
			slidingMenu.showMenu(true);
		}else{
			showContent();
		}
		
		TCAgent.onEvent(this,"点击侧拉按钮");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		// The picker sees the result first so camera and gallery results reach it before the base
		// class handles them.
		sdkHelper.onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		hideTabText();
		super.onCreate(savedInstanceState);
		sdkHelper = new PhotoPicker(this);
		layoutInflater = LayoutInflater.from(this);
		avatarUploader = new PhotoUploader(this);
		apkUpdater = new SoftUpdater (this);
		updateChecker = new UpdateVersionRequest(this);
		// 获取更新信息
		updateChecker.getUpdateVersionData();
		// The checker is registered as the data provider before doRequest; the config response
		// then returns through onTaskParseringRequestData with this tag.
		setRequestDataProvider(updateChecker);
		this.doRequest("config/get_all_configs");
		
		// The binding is released in onDestroy.
		downloadService = DownloadUtils.bindToDownloadService (this);
		
		setLeftButtonBackground();
		hideTitleView();
		
		setTitleTextColor(getResources().getColor(R.color.list_item_not_title_color));
		float textSize = getResources().getDimension(R.dimen.list_item_not_title_size);
		setTitleTextSize(textSize);
		setSearchBackground();
		
		// Pixel size is taken as an int for the height, while the text size above keeps the float
		// from getDimension.
		int searchHeight =  getResources().getDimensionPixelSize(R.dimen.main_title_search_view_height);
		setTitleHeight(searchHeight);
		
		setSearchClickListener(new SearchClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The menu fragment is torn down first, then the service is unbound, and super runs last.
		tabManager.onDestroy();
		
		if (downloadService != null) {
			DownloadUtils.unbindFromDownloadService (downloadService);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		pauseTCAgent(this);
		super.onPause();
	}

	@Override
	public void onPickFailed() {
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText( this, "获取图片失败,请稍后再试.", 0).show();
	}
	
	@Override
	public void onPickSuccessed(Bitmap bm) {
		tabManager.setUserIconBitmap(bm);
		
		
		// The bitmap is shown in the menu at once; saving it to a file runs on the async task.
		new SaveAvatarTask(this,bm).execute();
		
	}

	@Override
	protected void onResume() {
		resumeTCAgent(this);
		tabManager.onResume();
		super.onResume();
	}
	
	
	@Override
	public Object onTaskParseringRequestData(String requestTag,
			int requestMethod, JSONObject json, boolean isReadUrl, String url) {
		// Only responses that carry a "status" key are inspected, and every response still goes to
		// super at the end.
		if( json != null && json.has("status") )
		{
			String status = null;
			try {
				// If reading the field fails, status stays null and the success check below is
				// false.
				status = json.getString("status");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if( "success".equals(status) && "config/get_all_configs".equals(requestTag))
			{
				if( json.has("data"))
				{
					try {
						
						JSONObject dataJsonObject = json.getJSONObject("data");
						if( dataJsonObject != null )
						{
							// is_auto, down_url and verson_code are all required; if any is
							// missing, getBoolean/getString/getInt throws, control jumps to the
							// outer catch, and the download-button block below is skipped as well.
							if (dataJsonObject.has("update_data")) {
								JSONObject updateDataJsonObject = dataJsonObject.getJSONObject("update_data");
								boolean is_auto = updateDataJsonObject.getBoolean("is_auto");
								
								String down_url = updateDataJsonObject.getString("down_url");
								int verson_code = updateDataJsonObject.getInt("verson_code");
								
								// Only true changes the mode; false leaves the updater's mode as
								// it was.
								if( is_auto )
								{
									apkUpdater.setUpdateMode(true);
								}
								apkUpdater.setDownloadUrl(down_url);
								apkUpdater.setApkName("GameTools.apk");
								apkUpdater.setServerCode(verson_code);
								
								handler.sendEmptyMessage(89766);						
							}
							
							if(dataJsonObject.has("is_show_home_download_buton"))
							{
								boolean is_show_download_button = dataJsonObject.getBoolean("is_show_home_download_buton");
								// The server flag is stored first; the channel list below can only
								// turn it back to true.
								preferences.edit().putBoolean("pre_key_is_show_download_button", is_show_download_button).commit();
								if( !is_show_download_button && dataJsonObject.has("is_show_channel"))
								{
									// 拉取仍然显示下载按钮的渠道名单
									String is_show_channel_string_list = dataJsonObject.getString("is_show_channel");
									
									if( !TextUtils.isEmpty(is_show_channel_string_list) )
									{
										is_show_channel_string_list = is_show_channel_string_list.toString();
										is_show_channel_string_list = is_show_channel_string_list.trim();
										
										String[] is_show_chanel_array = null;
										// ";" takes precedence over ",": for example "a;b,c"
										// splits into "a" and "b,c". Parts are not trimmed, so "a;
										// b" yields " b", which does not match a channel named
										// "b".
										if( is_show_channel_string_list.contains(";") )
										{
											//说明名单是使用;分割的
											is_show_chanel_array = is_show_channel_string_list.split(";");
										}else if( is_show_channel_string_list.contains(",") )
										{
											is_show_chanel_array = is_show_channel_string_list.split(",");
										}else
										{
											is_show_chanel_array = new String[]{is_show_channel_string_list};
										}
										
										if( is_show_chanel_array != null )
										{
											ApplicationInfo applicationInfo;
											try {
												// The build's channel comes from the manifest
												// meta-data key TD_CHANNEL_ID.
												applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
												String m_channel = applicationInfo.metaData.getString("TD_CHANNEL_ID");
												
												if( !TextUtils.isEmpty(m_channel) )
												{
													for( int i=0,count = is_show_chanel_array.length;i<count;i++)
													{
														// The comparison is exact and case-sensitive; the
														// first match writes true and stops the loop.
														if( is_show_chanel_array[i].equals(m_channel) )
														{
															preferences.edit().putBoolean("pre_key_is_show_download_button", true).commit();
															break;
														}
													}
												}
												
											} catch (PackageManager.NameNotFoundException e) {
												e.printStackTrace();
											} 
										}
									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
			
		// Delegates to super whether or not the config was handled.
		return super.onTaskParseringRequestData(requestTag, requestMethod, json, isReadUrl,
				url);
	}
	
	


	@Override
	public void onUploadEnd(PicInfo picInfo) {
		LogUtil.e(getClass().getSimpleName(), "onUploadEnd " );
	}


	@Override
	public void onUploadFail(String error) {
		LogUtil.e(getClass().getSimpleName(), "onUploadFail the url is:\n"+error);
		Toast.makeText( this, "图片设置失败,请稍后再试!", 0).show();
		
	}
	@Override
	public void onUploadStart(String filePath) {
		LogUtil.e(getClass().getSimpleName(), "onUploadStart " );
	}
	@Override
	public void onUploadSuccess(PicInfo picInfo, String data) {
		LogUtil.e(getClass().getSimpleName(), "onUploadSuccess the url is:\n"+data);
		// This reuses the app's current user or starts a new one, sets the uploaded path as its
		// avatar, and stores it back before posting.
		currentUser = YxptApp.getAppInstance().getCurrentUser();
		
		if( currentUser == null )
		{
			currentUser = new UserBean();
		}
		
		currentUser.setAvatar(data);
		
		YxptApp.getAppInstance().setUser(currentUser);
		
		if( currentUser != null )
		{
			String relativeUrl = currentUser.getAvatar();
			avatarUploadTask = new UserInfoParser(MainTabHostActivity.this);

			// The update request sends the session token, the email, the temporary user id and the
			// new avatar path.
			RequestParams params = new RequestParams();
			params.put("token", YxptApp.getAppInstance().getToken());
			params.put("email",currentUser.getEmail());
			params.put("user_tmp_id",currentUser.getTempUserId());
			params.put("avatar", relativeUrl);
			
			// The response goes to AvatarUploadResponseHandler, which is given the same relative
			// path.
			new AsyncHttpClient()
			.post("https://www.gamehub.example/portal/index.php/api/user/update_avatar",
					params, new AvatarUploadResponseHandler(MainTabHostActivity.this, relativeUrl));
		}
	}
	
	/** Keeps the user the avatar upload returned and shows it in the menu header. */
	void updateUserInfo(UserBean user) {
		setUser(user);
		tabManager.notifyUserInfo();
	}

	@Override
	public void onUserIconClickListener(View view) {
		
		// The layout is inflated without a parent because the PopupWindow owns it.
		final View popWindowView = layoutInflater.inflate(R.layout.photo_selector_windows_main, null);
		
		final PopupWindow window = new PopupWindow(popWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		Button takePhotoBtn = (Button) popWindowView.findViewById(R.id.photo_selector_window_main_1);
		Button picPhotoBtn = (Button) popWindowView.findViewById(R.id.photo_selector_window_main_2);
				
 		takePhotoBtn.setOnClickListener(new AvatarTakePhotoClickListener(MainTabHostActivity.this,window));
 		picPhotoBtn.setOnClickListener(new AvatarPickPhotoClickListener(MainTabHostActivity.this, window));
		// A background drawable must be set for an outside touch to dismiss a PopupWindow, so this
		// works together with setOutsideTouchable.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		// The popup is centred over the main tab layout.
		window.showAtLocation((View) findViewById(R.id.main_tab_layout_linearlayout), Gravity.CENTER, 0,
				0); // 设置layout在PopupWindow中显示的位置
	 
	}
	
	
	
}
