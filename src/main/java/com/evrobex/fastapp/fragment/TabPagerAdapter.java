/*
 * Feeds TabFragment's tab fragments to its ViewPager, reading the owner's tabs list live so that
 * page count and pages follow the current list.
 */
package com.evrobex.fastapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * @Title: pager的adapter
 */
final class TabPagerAdapter extends FragmentPagerAdapter
{
	final TabFragment owner;

	public TabPagerAdapter(TabFragment tabNewsFragment, Fragment fragment)
	{
		// Pages are managed as child fragments of the given fragment.
		super(fragment.getChildFragmentManager());
		this.owner = tabNewsFragment;
	}

	@Override
	public final int getCount()
	{
		return owner.tabs == null ? 0 : owner.tabs.size();
	}

	@Override
	public final Fragment getItem(int position)
	{
		return owner.getTabFragment(position);
	}
}
