/*
 * Callback that the menu fragment forwards header icon taps to; it is supplied by the fragment's
 * creator.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

public interface UserIconClickListener {
	/**
	 * 用户icon点击事件
	 * @param view
	 */
	public void onUserIconClickListener(View view);
}
