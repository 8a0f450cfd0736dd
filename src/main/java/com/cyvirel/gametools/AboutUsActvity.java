/*
 * Shows a static about-us screen: onCreate loads the aboutus layout through the base activity,
 * adds a back button and a fixed title, and onPause and onResume notify the TCAgent before calling
 * super.
 */
package com.cyvirel.gametools;

import android.os.Bundle;

import com.evrobex.fastapp.activity.BaseMainActivity;

public class AboutUsActvity extends BaseMainActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.aboutus_activity_view);
		showBackButton();
		setTitle("关于我们");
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
