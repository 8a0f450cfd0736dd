/*
 * Tab container that calls the addTabButtons hook on every tab check change and page selection,
 * before the base TabFragment handles it.
 */
package com.cyvirel.gametools.fragment;

import android.widget.RadioGroup;

import com.evrobex.fastapp.fragment.TabFragment;

public class PagedListFragment extends TabFragment {
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

		addTabButtons();

		super.onCheckedChanged(radioGroup, checkedId);
	}

	@Override
	public void onPageSelected(int pos) {

		addTabButtons();

		super.onPageSelected(pos);
	}

	protected void addTabButtons() {

	}
}
