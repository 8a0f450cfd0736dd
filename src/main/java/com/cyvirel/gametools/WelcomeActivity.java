/*
 * Launch screen built on FastAppWelcomeActivity: it fills app-wide settings and local app info,
 * supplies three welcome images, and opens GameToolsDesignPic when the base class calls gotoMain.
 */
package com.cyvirel.gametools;

import android.content.Intent;
import android.os.Bundle;

import com.evrobex.fastapp.activity.FastAppWelcomeActivity;
import com.cyvirel.gametools.utils.LocalAppInfoManager;
import com.cyvirel.gametools.utils.ToolkitUtils;

import org.json.JSONObject;

/**
 * @describe 启动页面
 */
public class WelcomeActivity extends  FastAppWelcomeActivity  {
	private LocalAppInfoManager localGameStorage=null;

	@Override
	protected final int[] getLocalPhotoIds() {
		return new int[]{R.drawable.welcome_1,R.drawable.welcome_2,R.drawable.welcome_3};
	}

	@Override
	protected final void gotoMain() {
		// Finishing here removes the welcome screen from the back stack, so pressing back on the
		// next screen does not return to it.
		startActivity(new Intent(this,GameToolsDesignPic.class));
		finish();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The signing info string, the local app scan and the push flag are all set before
		// super.onCreate runs.
		YxptApp.getAppInstance().setSingKeyString(ToolkitUtils.getSingInfo(this,getPackageName()));
		localGameStorage = new LocalAppInfoManager(this);
		localGameStorage.getLocalAppInfos(this, null);
		YxptApp.getAppInstance().setUsedXGPush(true);
		super.onCreate(savedInstanceState);
		// Read only after super.onCreate; a missing key gives false.
		YxptApp.getAppInstance().setShowHomeDownloadButton(preferences.getBoolean("pre_key_is_show_download_button", false));
	}

	@Override
	protected void onPause() {
		pauseTCAgent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		resumeTCAgent(this);
		super.onResume();
	}

	@Override
	public Object onTaskParseringRequestData(String requestKey, int responseCode, JSONObject jsonObject, boolean isCacheData, String url) {
		return super.onTaskParseringRequestData(requestKey, responseCode, jsonObject, isCacheData, url);
	}
}
