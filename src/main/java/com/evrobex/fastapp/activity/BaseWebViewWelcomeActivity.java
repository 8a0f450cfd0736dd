/*
 * Shows a welcome screen that plays a server-supplied list of web pages one after another in a
 * WebView, and asks the server whether a newer package exists. onCreate sets up the WebView and
 * sends two requests, first the welcome config and then the update info.
 * onTaskParseringRequestData copies each reply into the shared welcomeData or updateInfo field,
 * then posts message 2 or 1 to WelcomeWebHandler. That handler reads those fields back off this
 * activity, along with the URL array, the index and the per-page seconds, so each field must be
 * filled before its message is sent.
 */
package com.evrobex.fastapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenlanor.sdk.log.LogUtil;
import com.zenlanor.sdk.util.AppUpdater;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.UpdateInfo;
import com.evrobex.fastapp.ViewIds;
import com.evrobex.fastapp.WelcomeConfig;
import com.evrobex.fastapp.request2.PackRequest;
import com.evrobex.fastapp.request2.PackageInfoRequest;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欢迎页面：用WebView依次加载服务器下发的网页，并检查应用更新。
 *
 */
public class BaseWebViewWelcomeActivity extends BaseActivity {
	WebView webView = null;
	AppUpdater updater;
	UpdateInfo updateInfo;
	WelcomeConfig welcomeData = null;

	/**
	 * Index of the next URL to load. WelcomeWebHandler moves it forward after each load and
	 * compares it with webUrls.length to choose between loading another page (message 3) and
	 * closing (message 4).
	 */
	int currentUrlIndex = 0;
	String[] webUrls = null;
	/**
	 * Seconds each page stays on screen: show_time divided by the number of URLs, so 30 over 3
	 * URLs gives 10. It is set only when there is more than one URL.
	 */
	int urlShowSeconds = 0;

	/**
	 * Handler bound to this activity; messages 1 to 4 start the update, load the first page, load
	 * the next page and finish.
	 */
	Handler handler = new WelcomeWebHandler(this);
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
		updater = new AppUpdater(this);
		setContentView(LayoutIds.activity_web_view_welcome);
		webView = (WebView) findViewById(ViewIds.welcome_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WelcomeChromeClient(this));
		webView.setWebViewClient(new WelcomeWebViewClient(this));
		// Writes false to the same welcome_show key that FastAppWelcomeActivity reads, marking the
		// welcome as already shown.
		preferences.edit().putBoolean("welcome_show", false).commit();
		//处理欢迎页面事务
		standardProvider = new PackageInfoRequest();
		setRequestDataProvider(standardProvider);
		WelcomeConfig welcomeConfig = new WelcomeConfig();
		welcomeConfig.setPackageName("com.evrobex.fastapp");
		standardProvider.makeRequestBodyData(welcomeConfig);
		standardProvider.makeRequestHeaderData(welcomeConfig);
		// The path string is also the key that onTaskParseringRequestData matches to route the
		// reply.
		doRequest("welcome/crack_game_welcome");
		//检查更新
		standardProvider = new PackRequest();
		setRequestDataProvider(standardProvider);
		UpdateInfo updateData = new UpdateInfo();
		updateData.setPackname("com.evrobex.fastapp");
		standardProvider.makeRequestBodyData(updateData);
		standardProvider.makeRequestHeaderData(updateData);
		doRequest("update/crack_game_update");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only when there is no page to go back to does the
		// activity handle the key.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public Object onTaskParseringRequestData(String path, int returnCode,
			JSONObject responseJsonObj, boolean fromJsonFile, String title) {
		LogUtil.e("hf", String.valueOf(responseJsonObj));
		try {
			if(responseJsonObj != null) {
				if(responseJsonObj.has("status")) {
					String status = responseJsonObj.getString("status");
					if(!TextUtils.isEmpty(status) && "success".equals(status)) {
						if(responseJsonObj.has("data")) {
							JSONObject dataJsonObj = responseJsonObj.getJSONObject("data");
							if(dataJsonObj != null) {
								// Replies are routed by request path. Each branch copies only the
								// keys that are present, so a missing key keeps the value already
								// held in the reused updateInfo or welcomeData object.
								if("update/crack_game_update".equals(path)) {
									//处理更新事务
									if(dataJsonObj.has("update_data")) {
										JSONObject updateDataJsonObj = dataJsonObj.getJSONObject("update_data");
										if(updateDataJsonObj != null) {
											if(updateInfo == null) {
												updateInfo = new UpdateInfo();
											}
									        if(updateDataJsonObj.has("is_auto"))
									        	updateInfo.setAutoUpdate(updateDataJsonObj.getBoolean("is_auto"));
									        if(updateDataJsonObj.has("version_code"))
									        	updateInfo.setVersionCode(updateDataJsonObj.getInt("version_code"));
									        if(updateDataJsonObj.has("version_name"))
									        	updateInfo.setVersionName(updateDataJsonObj.getString("version_name"));
									        if(updateDataJsonObj.has("app_name"))
									        	updateInfo.setAppName(updateDataJsonObj.getString("app_name"));
									        if(updateDataJsonObj.has("down_url"))
									        	updateInfo.setApkUrl(updateDataJsonObj.getString("down_url"));
									        LogUtil.e(getClass().getSimpleName(), updateInfo.toString());
									        // Sent only after updateInfo is filled, so the handler
									        // sees the parsed values.
									        handler.sendEmptyMessage(1);
										}
									}
								} else if("welcome/crack_game_welcome".equals(path)) {
									//处理欢迎页面事务
									if(dataJsonObj.has("welcome_data")) {
										JSONObject welcomeDataJsonObj = dataJsonObj.getJSONObject("welcome_data");
										if(welcomeDataJsonObj != null) {
											if(welcomeData == null) {
												welcomeData = new WelcomeConfig();
											}
											if(welcomeDataJsonObj.has("is_show"))
												welcomeData.setShow(welcomeDataJsonObj.getBoolean("is_show"));
											if(welcomeDataJsonObj.has("show_time"))
												welcomeData.setShowTime(welcomeDataJsonObj.getInt("show_time"));
											// Message 2 is sent only when web_urls is present; a
											// reply without it loads nothing.
											if(welcomeDataJsonObj.has("web_urls")) {
												JSONArray webURLsJsonArray = welcomeDataJsonObj.getJSONArray("web_urls");
												if(webURLsJsonArray != null) {
													// An empty JSON array gives a zero-length array,
													// which the handler treats as nothing to show.
													int len = webURLsJsonArray.length();
													String[] webURLs = new String[len];
													for (int i = 0; i < len; i++) {
														webURLs[i] = webURLsJsonArray.getString(i);
													}
													welcomeData.setWebUrls(webURLs);
												}
												LogUtil.e(getClass().getSimpleName(), welcomeData.toString());
												handler.sendEmptyMessage(2);
											}
										}
									}
								}
							}
							// A success reply that carries data returns null here without calling
							// super, even when no path matched. Any other shape, or a caught parse
							// exception, falls through to the base class.
							return null;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onTaskParseringRequestData(path, returnCode, responseJsonObj, fromJsonFile, title);
	}

}
