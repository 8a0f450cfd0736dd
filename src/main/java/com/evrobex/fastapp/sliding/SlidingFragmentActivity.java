/*
 * Wraps the activity's content in a SlidingMenu: onCreate makes the menu the window's content, and
 * both setContentView overloads then place views inside it as its front content. They need this
 * onCreate to have run, as slidingMenu is null before it.
 */
package com.evrobex.fastapp.sliding;

import android.os.Bundle;
import android.view.View;

import com.evrobex.fastapp.activity.BaseActivity;
import com.mirero.uicomp.menu.sliding.SlidingMenu;

/**
 * A framework activity whose content view lies above a sliding menu.
 */
public class SlidingFragmentActivity extends BaseActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		// Goes to the base setContentView, since this class's override would hand the menu to
		// itself as content.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}
}
