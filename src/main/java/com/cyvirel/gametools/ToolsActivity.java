/*
 * Shows the game tools screen: a white window, a back button and title, and a ToolListFragment
 * placed in the layout's container.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.ToolListFragment;

public class ToolsActivity extends BaseMainActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentLayout(R.layout.tools_activity_view);
		
		// The window background is set to white behind the tool list.
		getWindow().setBackgroundDrawableResource(R.color.white);	
		showBackButton();
		showBackButton();
		this.setTitle("游戏辅助");
		FragmentTransaction contentFragment = getSupportFragmentManager().beginTransaction();
		
		// replace leaves exactly one ToolListFragment in the container.
		contentFragment.replace(R.id.tools_activity_view_fragment_layout,  new ToolListFragment());
		contentFragment.commit();
	}
}
