/*
 * Shows the guide list by placing a GonglveListFragment into the layout's container under the
 * title "游戏攻略". The layout is set first so that the container exists when the transaction runs.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.GonglveListFragment;

public class GonglveActivity extends BaseMainActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setTopLayout(R.layout.gonglve_activity_view);
		this.showBackButton();
		this.showBackButton();
		this.setTitle("游戏攻略");
		
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.gonglve_activity_view_fragment_layout,new GonglveListFragment());
		transaction.commit();
		
	}
	
}
