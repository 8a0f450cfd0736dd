/*
 * Forwards item clicks on the banner Gallery to the owner's onBannerClick, passing the clicked
 * position unchanged.
 */
package com.cyvirel.gametools.view;

import android.view.View;
import android.widget.AdapterView;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {
	final ListHeaderAutoScrollView owner;
	
	BannerItemClickListener(ListHeaderAutoScrollView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.owner.onBannerClick(position);
	}
}
