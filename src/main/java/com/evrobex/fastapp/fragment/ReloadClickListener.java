/*
 * Click handler for the error text that calls the fragment's retryRequest.
 */
package com.evrobex.fastapp.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	private final BaseListFragment fragment;

	ReloadClickListener(BaseListFragment base) {
		this.fragment = base;
	}

	@Override
	public final void onClick(View view) {
		fragment.retryRequest();
	}
}
