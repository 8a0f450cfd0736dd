/*
 * Launch screen that makes sure a temporary user is known to the server, then either opens the
 * main screen at once or, on a first run, shows a swipeable series of local images first. If a
 * temp user id is already stored, onCreate checks its binding by an HTTP post, handled by
 * RegisterTempUserResponseHandler. Otherwise it calls registerTempUser, whose reply arrives in
 * onTaskParseringRequestData under the usertmp/register path. The image views built in onCreate
 * are shared with ImagePagerAdapter, and WelcomeHandler message 0 calls gotoMain.
 */
package com.evrobex.fastapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.App;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.DrawableIds;
import com.evrobex.fastapp.UserBean;
import com.evrobex.fastapp.ViewIds;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;

/**
 * 欢迎界面Activity基类
 *
 */
public class FastAppWelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	/**
	 * One view per resource id, built in onCreate. ImagePagerAdapter indexes into this array
	 * directly, so it must exist before the adapter is set.
	 */
	ImageView[] imageViews;
	private boolean photosInitialized = false;
	private int[] photoResIds;
	Handler handler = new WelcomeHandler(this);
	/**
	 * 获取欢迎页面图片资源的个数
	 */
	final int getPhotoCount() {
		return photoResIds == null ? 0 : photoResIds.length;
	}
	/**
	 * 获取当前包中的欢迎页面资源Ｉｄ组。
	 */
	protected int[] getLocalPhotoIds() {
		return new int[]{DrawableIds.welcome_image, DrawableIds.welcome_image, DrawableIds.welcome_image};
	}
	/**
	 * 打开主界面，不同的应用自己进入不同的界面
	 */
	protected void gotoMain() {
		startActivity(new Intent(this, BaseTopTabMainActivity.class));
		finish();
		handler = null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (app.isUsedXGPush()) {
			try {
				XGPushConfig.enableDebug(this, false);
				XGPushManager.registerPush(getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		UserBean localUser = loadNormalUser();
		// A stored temp user with a non-empty id is only re-checked for binding; in every other
		// case a new temp user is registered.
		if(localUser != null && !TextUtils.isEmpty(localUser.getTempUserId())) {
			com.zenlanor.sdk.net.http.RequestParams params = new com.zenlanor.sdk.net.http.RequestParams();
			String userId = localUser.getTempUserId();
			params.put("token", App.getInst().getToken());
			params.put("user_tmp_id", userId);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post("https://api.example/platform/index.php/api/user/check_tmp_user_is_bind", params, new RegisterTempUserResponseHandler(this, localUser));
		} else {
			registerTempUser();
		}
		// The default is true, so a first run shows the pager. Once the flag is false, message 0
		// is posted and the main screen opens without this layout being set.
		if(!preferences.getBoolean("welcome_show", true)) {
			handler.sendEmptyMessage(0);
		} else {
			setContentView(LayoutIds.activity_welcome);
			viewPager = (ViewPager) findViewById(ViewIds.welcome_view_pager);
			// The flag is written before the images are shown, so the pager appears only once even
			// if the user leaves early.
			preferences.edit().putBoolean("welcome_show", false).commit();
			if(!photosInitialized) {
				photoResIds = getLocalPhotoIds();
				if(photoResIds != null) {
					if(photoResIds.length > 0) {
						imageViews = new ImageView[photoResIds.length];
						for (int i = 0; i < imageViews.length; i++) {
							ImageView imageView = new ImageView(this);
							imageViews[i] = imageView;
							imageView.setBackgroundResource(photoResIds[i]);
						}
					} else {
						LogUtil.e(getClass().getSimpleName(), "local photo ids array len is 0!!!");
					}
				} else {
					LogUtil.e(getClass().getSimpleName(), "local photo ids is null!!!");
				}
			}
			viewPager.setAdapter(new ImagePagerAdapter(this));
			viewPager.setOnPageChangeListener(this);
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		// Reaching the last page (for example position 2 of 3) schedules the main screen after 4
		// seconds. Removing any pending message 0 first stops repeated swiping from stacking
		// several timers.
		if(position == getPhotoCount() - 1) {
			if(handler != null) {
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 4000);
			}
		}
	}
	@Override
	public Object onTaskParseringRequestData(String path, int returnCode,
			JSONObject responseJsonObj, boolean fromJsonFile, String title) {
		try {
			if(responseJsonObj != null) {
				if(responseJsonObj.has("status")) {
					String status = responseJsonObj.getString("status");
					if(!TextUtils.isEmpty(status) && "success".equals(status)) {
						if(responseJsonObj.has("data")) {
							JSONObject dataJsonObj = responseJsonObj.getJSONObject("data");
							if(dataJsonObj != null) {
								// A user id comes either from an existing record (is_have true) or
								// from a new one (create_success true). Any other combination
								// leaves the id null, and no user is stored.
								if("usertmp/register".equals(path)) {
									String tempUserId = null;
									if(dataJsonObj.has("is_have")) {
										//临时用户已经注册过了，无需再次注册
										if(dataJsonObj.getBoolean("is_have")) {
											if(dataJsonObj.has("user_tmp_id")) {
												tempUserId = dataJsonObj.getString("user_tmp_id");
											}
										} else {
											if(dataJsonObj.has("create_success")) {
												if(dataJsonObj.getBoolean("create_success")) {
													//临时用户没有注册，并且马上为其注册，获取其注册后的标识
													if(dataJsonObj.has("user_tmp_id")) {
														tempUserId = dataJsonObj.getString("user_tmp_id");
													}
												}
											}
										}
									}
									if(!TextUtils.isEmpty(tempUserId)) {
										UserBean tempUser = new UserBean();
										//是否已经绑定过用户
										if(dataJsonObj.has("is_already_bind")) {
											tempUser.setAlreadyBinding(dataJsonObj.getBoolean("is_already_bind"));
										}
										tempUser.setTempUser(true);
										tempUser.setDeviceInfo(deviceInfo);
										tempUser.setTempUserId(tempUserId);
										setUser(tempUser);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// super is called every time, whether parsing finished or an exception was caught.
		return super.onTaskParseringRequestData(path, returnCode, responseJsonObj, fromJsonFile, title);
	}
}
