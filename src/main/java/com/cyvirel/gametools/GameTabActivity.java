/*
 * Hosts a GameTabFragment under a titled bar with a back button. The layout is set first so that
 * the replace call finds its container id, and replace swaps out any fragment already there.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.GameTabFragment;

public class GameTabActivity extends BaseMainActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTopLayout(R.layout.game_tab_activity_layout);
		this.setTitleBarVisible(true);
		this.showBackButton();
		this.setTitle("游戏");
		
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.game_tab_activity_view_fragment_layout, new GameTabFragment());
		transaction.commit();
		
	}
	
}
