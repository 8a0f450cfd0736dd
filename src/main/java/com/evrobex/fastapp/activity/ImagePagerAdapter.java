/*
 * Pager adapter that shows the welcome activity's prebuilt image views, one per page. It adds a
 * view to the pager when a page is created and removes it when the page is destroyed.
 */
package com.evrobex.fastapp.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class ImagePagerAdapter extends PagerAdapter {
	final FastAppWelcomeActivity activity;
	ImagePagerAdapter(FastAppWelcomeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(activity.imageViews[position % activity.imageViews.length]);
	}
	@Override
	public final int getCount() {
		// The count comes from the activity, so position modulo the array length is just the index
		// itself.
		return activity.getPhotoCount();
	}
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(activity.imageViews[position % activity.imageViews.length], 0);
		// Returns the view itself as the page key, which is why isViewFromObject compares by
		// identity.
		return activity.imageViews[position % activity.imageViews.length];
	}
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
