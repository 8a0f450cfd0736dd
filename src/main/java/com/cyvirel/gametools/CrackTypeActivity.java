/*
 * Same setup as the crack screen but on crack_type_activity_view: a back button, the "破解游戏" title
 * and a CrackGameFragment put into the layout's container by a replace transaction.
 */
package com.cyvirel.gametools;

import android.os.Bundle;

import com.evrobex.fastapp.activity.BaseMainActivity;
import com.cyvirel.gametools.fragment.CrackGameFragment;

public class CrackTypeActivity extends BaseMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopLayout(R.layout.crack_type_activity_view);
		showBackButton();

		showBackButton();
		setTitle("破解游戏");
		android.support.v4.app.FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.crack_type_activity_view_fragment_layout, new CrackGameFragment());
		transaction.commit();
	}

}
