/*
 * Personal information screen that shows its layout under a back button and title, and calls the
 * base class's pauseTCAgent and resumeTCAgent hooks before the matching superclass calls.
 */
package com.cyvirel.gametools;

import android.os.Bundle;

import com.evrobex.fastapp.activity.BaseMainActivity;

/**
 *@describe 个人信息活动
 */
public class UserMainActvity extends BaseMainActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.userinfo_activity_view);
		showBackButton();
		setTitle("个人信息");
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
