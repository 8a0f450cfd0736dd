/*
 * Click listener that asks the fragment tab host activity to exit through exitActivity; the
 * clicked view is ignored.
 */
package com.evrobex.fastapp.activity;

import android.view.View;

final class TabHostClickListener implements android.view.View.OnClickListener {
	final BaseFragmentTabHostActivity hostActivity;
	TabHostClickListener(BaseFragmentTabHostActivity activity) {
		super();
		hostActivity = activity;
	}
	@Override
	public final void onClick(View view) {
		hostActivity.exitActivity();
	}
}
