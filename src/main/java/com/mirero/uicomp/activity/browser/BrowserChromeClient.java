/*
 * Drives the activity's progress bar and title from page-load events, and after a finished load
 * sets the backward and forward button images. It reads and writes the activity's package-private
 * views and image ids directly, so onCreate must bind those views before the web view starts
 * loading.
 */
package com.mirero.uicomp.activity.browser;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {
	final WandaBrowser activity;

	BrowserChromeClient( WandaBrowser activity ){
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged( WebView	view, int newProgress ){
		// past half way the bar is shown as full, but it fades out only at 100
		int shownProgress = newProgress;
		if(shownProgress > 50){
			shownProgress = 100;
		}
		// A hidden bar fades in over 200 ms; a bar that is still visible, including one that is
		// fading out, only gets the new value.
		if (activity.progressBar.getVisibility() == View.GONE) {
			AlphaAnimation mAnimation = new AlphaAnimation(0, 1);
			mAnimation.setDuration(200);
			activity.progressBar.startAnimation(mAnimation);
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		activity.progressBar.setProgress(shownProgress);
		if (newProgress == 100) {
			AlphaAnimation mAnimation = new AlphaAnimation(1, 0);
			mAnimation.setDuration(200);
			mAnimation
					.setAnimationListener(new ProgressFadeListener(activity));
			activity.progressBar.startAnimation(mAnimation);
			// The bar stays visible during the 200 ms fade, and ProgressFadeListener hides it when
			// the fade ends.
			activity.progressBar.setVisibility(View.VISIBLE);
			
			// The selected image marks a direction that is available: after following one link,
			// back shows selected and forward shows normal.
			if(activity.webView.canGoBack()){
				activity.backwardButton.setImageResource(activity.backwardSelectedRes);
				
			}else{
				activity.backwardButton.setImageResource(activity.backwardNormalRes);
			}
			if(activity.webView.canGoForward()){
				activity.forwardButton.setImageResource(activity.forwardSelectedRes);
				
			}else{
				activity.forwardButton.setImageResource(activity.forwardNormalRes);
			}
		}
	}

	@Override
	public void onReceivedTitle( WebView view, String newTitle ){
		// The page's own title replaces any title that was set from the Intent.
		activity.titleView.setText(newTitle);
	}

}
