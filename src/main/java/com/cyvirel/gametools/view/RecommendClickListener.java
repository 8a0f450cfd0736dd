/*
 * Click listener for a button in a game item. It holds the item's GameBean and forwards the click
 * to the item view's BtnClickListener.
 */
package com.cyvirel.gametools.view;

import android.view.View;

import com.cyvirel.gametools.model.GameBean;

final class RecommendClickListener implements View.OnClickListener {
	final HomeCrackRecommendGalleryItemView view;
	private final GameBean item;

	RecommendClickListener(HomeCrackRecommendGalleryItemView view,
			GameBean clickItem) {
		this.view = view;
		this.item = clickItem;
	}

	@Override
	public final void onClick(View v) {
		// The listener is read at click time, so one set after this object was created still
		// receives clicks.
		if (this.view.listener != null) {
			this.view.listener.onBtnClickListener(v, this.item);
		}
	}
}
