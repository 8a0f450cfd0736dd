/*
 * Shows the game news screen, with a back button and a title bar over a NewsTabsFragment.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.NewsTabsFragment;

public class NewsTabActivity extends BaseMainActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentLayout(R.layout.news_tab_activity_view);
		
		setTitleBarVisible(true);
		
		showBackButton();
		this.setTitle("游戏资讯");
		
		FragmentTransaction contentFragment = getSupportFragmentManager().beginTransaction();
		
		// replace rather than add leaves exactly one fragment in the container.
		contentFragment.replace(R.id.news_tab_activity_view_fragment_layout,  new NewsTabsFragment());
		contentFragment.commit();
	}
}
