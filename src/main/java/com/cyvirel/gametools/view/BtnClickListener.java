/*
 * Callback for a button inside a game item; it receives the clicked view and that item's GameBean.
 */
package com.cyvirel.gametools.view;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

public interface BtnClickListener {

	public void onBtnClickListener(View v,GameBean clickItem);
	
}
