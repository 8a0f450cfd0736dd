/*
 * A key listener on the web view that consumes no keys: returning false lets every key reach the
 * view's normal handling.
 */
package com.mirero.uicomp.activity.browser;

import android.view.KeyEvent;
import android.view.View;

final class BrowserKeyListener implements View.OnKeyListener {
	final WandaBrowser activity;
	
	BrowserKeyListener( WandaBrowser activity ){
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey( View view, int request, KeyEvent event ){
		return false;
	}

}
