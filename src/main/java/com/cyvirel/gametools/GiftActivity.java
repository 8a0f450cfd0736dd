/*
 * Shows the gift list by placing a GiftListFragment into the layout's container under the title
 * "游戏礼包". The layout is set before the transaction so that the container id exists when replace
 * runs.
 */
package com.cyvirel.gametools;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.GiftListFragment;

public class GiftActivity extends BaseMainActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setTopLayout(R.layout.gift_activity_view);
		this.showBackButton();
		this.showBackButton();
		this.setTitle("游戏礼包");
		
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.gift_activity_view_fragment_layout,new GiftListFragment());
		transaction.commit();
	}
	
}
