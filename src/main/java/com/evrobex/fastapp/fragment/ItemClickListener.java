/*
 * Forwards list item clicks to the fragment's showItemInfo, which by default toasts the position
 * and id.
 */
package com.evrobex.fastapp.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	private final BaseListFragment fragment;

	ItemClickListener(BaseListFragment base) {
		this.fragment = base;
	}

	@Override
	public final void onItemClick(AdapterView<?> parentView, View view,
			int position, long id) {
		fragment.showItemInfo(position, id);
	}

}
