/*
 * Hides the activity's progress bar once its fade-out animation ends, so the bar stays visible for
 * the whole fade; start and repeat need no action.
 */
package com.mirero.uicomp.activity.browser;

import android.view.View;
import android.view.animation.Animation;

final class ProgressFadeListener implements Animation.AnimationListener {
   final WandaBrowser activity;
	
	ProgressFadeListener( WandaBrowser activity ){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd( Animation animation ){
		activity.progressBar.setVisibility( View.GONE );
	}
	
	@Override
	public void onAnimationRepeat( Animation animation ){
	}
	
	@Override
	public void onAnimationStart( Animation animation ){
	}

}
