/*
 * Shows the registration layout with a back button and title, and pauses and resumes analytics
 * tracking with the activity lifecycle.
 */
package com.cyvirel.gametools;

import android.os.Bundle;

import com.evrobex.fastapp.activity.BaseMainActivity;

public class RegisterActvity extends BaseMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(R.layout.register_activity_view);
		this.showBackButton();
		this.setTitle("注册");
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
