/*
 * Starts user registration on any click by handing the stored activity to the static
 * BinderUserActivity.registerUser method.
 */
package com.cyvirel.gametools;

import android.view.View;

final class BinderUserClickListener implements View.OnClickListener {

	/**
	 * 对外部Activity的引用
	 */
	private final BinderUserActivity activity;
	
	BinderUserClickListener(BinderUserActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		BinderUserActivity.registerUser(activity);
	}
	
	
}
