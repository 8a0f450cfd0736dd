/*
 * Fragment pager adapter for the top-tab main screen. The page count follows the activity's
 * tabTitles array (0 when it is null), and each page's fragment comes from the activity's
 * getFragment by index.
 */
package com.evrobex.fastapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TopTabPagerAdapter extends FragmentPagerAdapter {
	final BaseTopTabMainActivity activity;
	public TopTabPagerAdapter(BaseTopTabMainActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}
	@Override
	public final int getCount() {
		return activity.tabTitles == null ? 0 : ((BaseTopTabMainActivity) activity).tabTitles.length;
	}
	@Override
	public final Fragment getItem(int index) {
		return activity.getFragment(index);
	}
}
