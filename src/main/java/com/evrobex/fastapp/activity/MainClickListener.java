/*
 * Click listener that asks the main activity to close itself through finishActivity.
 */
package com.evrobex.fastapp.activity;

import android.view.View;

final class MainClickListener implements android.view.View.OnClickListener {
	final BaseMainActivity mainActivity;
	MainClickListener(BaseMainActivity activity) {
		super();
		mainActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		mainActivity.finishActivity();
	}
}
