/*
 * Version statement screen that loads a fixed agreement page from the web into its WebView, with
 * the base class's pauseTCAgent and resumeTCAgent hooks on pause and resume.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.webkit.WebView;

import com.evrobex.fastapp.activity.BaseMainActivity;

/**
 *@describe 版本声明活动
 */
public class VersionStationActvity extends BaseMainActivity{
	
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.version_station_activity_view);
		showBackButton();
		setTitle("版本声明");
		webView = (WebView)findViewById(R.id.description);  
        // The page is fetched afresh each time the screen is created.
        webView.loadUrl("http://www.appsite.example/app/index.php/home/software_use_agreement");  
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
	
	
}
