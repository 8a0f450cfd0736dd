/*
 * Drives the web welcome screen from messages. Message 1 configures and starts the app updater
 * from the parsed update info, 2 loads the first welcome URL and schedules the rest, 3 loads the
 * next URL and reschedules itself, and 4 finishes the activity. It reads and writes the activity's
 * URL array, index and per-page seconds directly.
 */
package com.evrobex.fastapp.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenlanor.sdk.log.LogUtil;

final class WelcomeWebHandler extends Handler {
	final BaseWebViewWelcomeActivity activity;
	WelcomeWebHandler(BaseWebViewWelcomeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		default:
			break;
		case 1://检查提示更新
			if(activity.updateInfo != null) {
				String appName = activity.updateInfo.getAppName();
				if(TextUtils.isEmpty(appName)) {
					// A missing app name falls back to a fixed placeholder, so the updater still
					// gets a name.
					appName = "appName";
				}
				String apkUrl = activity.updateInfo.getApkUrl();
				if(TextUtils.isEmpty(apkUrl)) {
					LogUtil.e(getClass().getSimpleName(), "the apk url is null");
				} else {
					activity.updater.setApkName(appName);
					activity.updater.setDownloadUrl(apkUrl);
					// Auto mode skips passing the server version code; otherwise the version code
					// is handed to the updater.
					if(activity.updateInfo.isAutoUpdate()) {
						activity.updater.setUpdateMode(true);
					} else {
						activity.updater.setServerCode(activity.updateInfo.getVersionCode());
					}
					activity.updater.update();
				}
			}
			break;
		case 2://打开网页
			if(activity.welcomeData != null && activity.welcomeData.isShow()) {
				activity.webUrls = activity.welcomeData.getWebUrls();
				// A null or empty list, or an empty first URL, loads nothing and sends no further
				// messages.
				if(activity.webUrls != null && activity.webUrls.length > 0) {
					activity.currentUrlIndex = 0;
					String url = activity.webUrls[activity.currentUrlIndex];
					if(!TextUtils.isEmpty(url)) {
						activity.webView.loadUrl(url);
						// A single URL is loaded with no timer, so the screen stays until it is
						// closed some other way.
						if(activity.webUrls.length > 1) {
							int showTime = activity.welcomeData.getShowTime();
							if(showTime != 0) {
								// Integer division: show_time 25 over 3 URLs gives 8 seconds each,
								// and show_time 2 over 3 URLs gives 0. A zero show_time gives 10
								// seconds each.
								activity.urlShowSeconds = (showTime) / (activity.webUrls.length);
							} else {
								activity.urlShowSeconds = 10;
							}
							activity.handler.sendEmptyMessageDelayed(3, activity.urlShowSeconds * 1000);//从第二个URL开始才会在设定的时间内再进行加载
							// The index moves to 1 so that message 3 loads the second URL.
							activity.currentUrlIndex++;
						}
					}
				}
			}
			break;
		case 3://加载下一个URL
			if(activity.welcomeData != null && activity.webUrls != null) {
				if(activity.webUrls.length > activity.currentUrlIndex) {
					String url = activity.webUrls[activity.currentUrlIndex];
					if(!TextUtils.isEmpty(url)) {
						activity.webView.loadUrl(url);
						activity.currentUrlIndex++;
						// With 3 URLs, loading index 1 moves the index to 2, so another message 3
						// follows. Loading index 2 moves it to 3, so message 4 closes the screen
						// after the same delay. An empty URL stops the chain without closing.
						if(activity.webUrls.length > activity.currentUrlIndex) {
							sendEmptyMessageDelayed(3, activity.urlShowSeconds * 1000);
						} else {
							sendEmptyMessageDelayed(4, activity.urlShowSeconds * 1000);
						}
					}
				}
			}
			break;
		case 4://退出欢迎界面页面
			activity.finish();
			break;
		}
	}
}
