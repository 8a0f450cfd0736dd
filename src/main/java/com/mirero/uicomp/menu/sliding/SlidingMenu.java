package com.mirero.uicomp.menu.sliding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu view behind the content view. Showing the menu slides the content to the right until
 * only the behind offset of it stays on screen; showing the content slides it back.
 */
public class SlidingMenu extends FrameLayout {

	private View menu;
	private View content;
	private int behindOffset;
	private float fadeDegree;
	private int touchModeAbove;
	private boolean menuShowing;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMenu(View view) {
		if (menu != null) {
			removeView(menu);
		}
		menu = view;
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
	}

	public void setContent(View view) {
		if (content != null) {
			removeView(content);
		}
		content = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getMenu() {
		return menu;
	}

	public View getContent() {
		return content;
	}

	/** How much of the content stays on screen while the menu shows. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	/** How far the menu is faded while it is closed, 0 to 1. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public boolean isSlidingEnabled() {
		return menu != null && content != null;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		if (menu != null) {
			menu.setVisibility(VISIBLE);
			menu.setAlpha(1f);
		}
		if (content != null) {
			content.setTranslationX(Math.max(0, getWidth() - behindOffset));
		}
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		if (menu != null) {
			menu.setAlpha(1f - fadeDegree);
			menu.setVisibility(INVISIBLE);
		}
		if (content != null) {
			content.setTranslationX(0);
		}
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (menu != null) {
			menu.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (menuShowing && content != null) {
			content.setTranslationX(Math.max(0, right - left - behindOffset));
		}
	}
}
