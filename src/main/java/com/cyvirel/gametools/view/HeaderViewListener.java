/*
 * Callbacks for the menu header's avatar icon, its login/register button and its logout button.
 */
package com.cyvirel.gametools.view;

import android.view.View;

public interface HeaderViewListener {

	public void onHeaderViewIconClick(View v);
	
	public void onHeaderViewButtonClick(View v);
	
	public void onHeaderViewLogoutButtonClick(View v);
	
}
