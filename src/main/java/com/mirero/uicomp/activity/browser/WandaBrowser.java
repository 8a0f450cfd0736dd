/*
 * Runs an in-app web browser activity with no window title. onCreate binds the title and bottom
 * bar views, configures the web view and attaches the chrome, view, key and download listeners,
 * then styles the bars and loads a URL from the launching Intent; onNewIntent repeats those last
 * two steps. The helper clients use this activity's package-private fields: the bar buttons, the
 * progress bar, the title view, the web view and the four arrow image ids. Button clicks navigate,
 * reload, broadcast the current URL for sharing, or close the activity. The lifecycle methods
 * pause and resume the web view and tear it down at the end.
 */
package com.mirero.uicomp.activity.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.apache.http.cookie.Cookie;

import com.mirero.uicomp.DrawableIds;
import com.mirero.uicomp.LayoutIds;
import com.mirero.uicomp.ViewIds;

public class WandaBrowser extends Activity implements View.OnClickListener {
	/**
	 * The arrow images start as the library defaults and can be replaced by positive ids from a
	 * BottomBar extra; BrowserChromeClient reads them after each finished load.
	 */
	int backwardNormalRes = DrawableIds.backwardNormal;
	int backwardSelectedRes = DrawableIds.backwardSelected;

	int forwardNormalRes = DrawableIds.forwardNormal;
	int forwardSelectedRes = DrawableIds.forwardSelected;

	/**
	 * This class makes the button visible only when a TitleBar's back flag is positive; otherwise
	 * its visibility is whatever the layout sets.
	 */
	private ImageButton backButton;
	ImageButton backwardButton;
	ImageButton forwardButton;
	ImageButton refreshButton;
	private ImageButton shareButton;
	TextView titleView;
	ProgressBar progressBar;

	private View titleBar;
	private View bottomBar;
	private FrameLayout webContainer;
	WebView webView;
	/**
	 * These clients are created by field initialisers, before onCreate, so they only hold this
	 * activity; they must not touch its views until the web view calls them.
	 */
	private WebViewClient webViewClient = new BrowserWebViewClient(this);
	private WebChromeClient webChromeClient = new BrowserChromeClient(this);
	
	/**
	 * A click or back press with no history does nothing; both the backward button and
	 * onBackPressed go through here.
	 */
	private void goBackInWebView() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}

	private void applyBarsFromIntent(Intent intent) {
		// Without a "title" extra this is null, and all title styling is skipped.
		TitleBar titleBarStyle = (TitleBar) intent.getParcelableExtra("title");
		if (titleBarStyle != null) {
			if (titleBarStyle.getBackgroundRes() > 0) {
				titleBar.setBackgroundResource(titleBarStyle.getBackgroundRes());
			}
			if (titleBarStyle.getTitleHeight() > 0) {
				ViewGroup.LayoutParams params = titleBar.getLayoutParams();
				params.height = titleBarStyle.getTitleHeight();
				titleBar.setLayoutParams(params);
			}
			
			String titleText = titleBarStyle.getTitleText();
			if (titleText != null && titleText.length() > 0) {
				titleView.setText(titleText);
			}
			// Any color other than -1 applies, including 0 (transparent). -1 is the TitleBar
			// default, and since opaque white is also -1 as an int, it leaves the layout's color
			// too.
			if (titleBarStyle.getTitleTextColor() != -1) {
				titleView.setTextColor(titleBarStyle.getTitleTextColor());
			}
			// setTextSize(float) takes scaled pixels; the -1 default fails the positive test.
			if (titleBarStyle.getTitleTextSize() > 0) {
				titleView.setTextSize(titleBarStyle.getTitleTextSize());
			}
			
			if (titleBarStyle.getShareButtonRes() > 0) {
				shareButton.setImageResource(titleBarStyle.getShareButtonRes());
			}
			// A positive flag both shows the back button and puts backButtonRes on it, with no
			// positivity test on that id.
			if(titleBarStyle.getEnableBackButton() > 0){
				backButton.setVisibility(View.VISIBLE);
			}
			if(titleBarStyle.getEnableBackButton() > 0){
				backButton.setImageResource(titleBarStyle.getBackButtonRes());
			}
			
			// Unlike the other values, this one always applies when a TitleBar is present: exactly
			// 1 shows the share button, and any other value hides it.
			shareButton.setVisibility(titleBarStyle.getEnableShareButton() == 1 ? View.VISIBLE
					: View.GONE);
		}

		BottomBar bottomBarStyle = (BottomBar) intent
				.getParcelableExtra("bottom");
		if (bottomBarStyle != null) {
			if (bottomBarStyle.getBackgroundRes() > 0) {
				bottomBar.setBackgroundResource(bottomBarStyle
						.getBackgroundRes());
			}
			if (bottomBarStyle.getBottomHeight() > 0) {
				ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
				params.height = bottomBarStyle.getBottomHeight();
				bottomBar.setLayoutParams(params);
			}
			// Positive arrow ids replace the stored defaults instead of going straight onto the
			// buttons, because BrowserChromeClient swaps the normal and selected images after each
			// load.
			if (bottomBarStyle.getBackwardNormalButtonRes() > 0) {
				backwardNormalRes = bottomBarStyle
						.getBackwardNormalButtonRes();
			}
			
			if (bottomBarStyle.getBackwardSelectedButtonRes() > 0) {
				backwardSelectedRes = bottomBarStyle
						.getBackwardSelectedButtonRes();
			}
			
			if (bottomBarStyle.getForwardNormalButtonRes() > 0) {
				forwardNormalRes = bottomBarStyle
						.getForwardNormalButtonRes();
			}
			
			if (bottomBarStyle.getForwardSelectedButtonRes() > 0) {
				forwardSelectedRes = bottomBarStyle
						.getForwardSelectedButtonRes();
			}
			
			if (bottomBarStyle.getRefreshButtonRes() > 0) {
				refreshButton.setImageResource(bottomBarStyle.getRefreshButtonRes());
			}
			
			// Both arrows reset to their normal image; the next finished load switches to the
			// selected image where history allows.
			backwardButton.setImageResource(backwardNormalRes);
			forwardButton.setImageResource(forwardNormalRes);
		}
	}

	/**
	 * Without a "browser_url" extra nothing is loaded, so on a new Intent the previous page stays.
	 */
	private void loadUrlFromIntent(Intent intent) {
		if (intent != null) {
			String title = intent.getStringExtra("browser_title");
			// A null or empty title keeps the text already shown.
			if (!TextUtils.isEmpty(title))
				titleView.setText(title);
			String url = intent.getStringExtra("browser_url");
			if (url != null) {
				Bundle cookies = intent.getBundleExtra("cookie_bundle");
				// The cookies are stored for the URL before the load starts, so the first request
				// already carries them; each entry becomes a name=value string, so key sid with
				// value 42 gives "sid=42".
				if (cookies != null && cookies.size() > 0) {
					// CookieSyncManager.getInstance throws unless createInstance has run first.
					CookieSyncManager
							.createInstance(getApplicationContext());
					CookieManager manager = CookieManager.getInstance();
					manager.setAcceptCookie(true);
					// the page gets the session the cookies carry
					for (String name : cookies.keySet()) {
						manager.setCookie(url, name + "=" + cookies.getString(name));
					}
					// Asks for the cookies just set to be written to the cookie store.
					CookieSyncManager.getInstance().sync();
				}
				webView.loadUrl(url);
			}
		}
	}
	
	/**
	 * Turns HTTP client cookies into the name-to-value Bundle that loadUrlFromIntent expects under
	 * "cookie_bundle". Domain, path and expiry are dropped, a repeated name keeps its last value,
	 * and null input gives an empty Bundle.
	 */
	public static Bundle getCookiesBundle(List<Cookie> cookies) {
		Bundle b = new Bundle();
		if( cookies != null ){
			for( Cookie cookie : cookies ){
				b.putString( cookie.getName(), cookie.getValue() );
			}
			return b;
		}
		else{
			return b;
		}
	}

	final void showHttpAuthDialog(HttpAuthHandler handler, String host,
			String realm, String username, String password) {
		// Called by BrowserWebViewClient when no stored credentials fit. The callback keeps the
		// host, realm and handler so the answer reaches the right challenge; a null title selects
		// the host and realm template, and focus 0 targets the name field.
		HttpAuthDialog.showHttpAuthentication(this, new WebAuthCallback(
				this, host, realm, handler), host, realm, null, username, password, 0);
	}

	@Override
	public void onBackPressed() {
		// The back key walks the web history first and leaves the activity only when there is
		// none.
		if(webView.canGoBack()){
			goBackInWebView();
		}else{
			super.onBackPressed();
		}
	}

	public void onClick(View v) {
		// One listener serves all five buttons, so clicks are told apart by view identity.
		if (v == backwardButton) {
			goBackInWebView();
		} else if (v == forwardButton) {
			// A forward click with no forward history is ignored, like goBackInWebView.
			if (webView.canGoForward()) {
				webView.goForward();
			}
		} else if (v == refreshButton) {
			webView.reload();
		} else if(v == shareButton){
			// Sharing is handed off as a broadcast with the current URL under "share_url"; a
			// receiver registered for this action decides what to do with it.
			Intent intent = new Intent("com.mirero.uicomp.browser.action.SHARE_URL");
			intent.putExtra( "share_url", webView.getUrl() );
			sendBroadcast( intent );
		}else if(v == backButton){
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.layoutIdFirst);
		titleBar = findViewById(ViewIds.titleBar);
		bottomBar = findViewById(ViewIds.bottomBar);
		backButton = (ImageButton) findViewById(ViewIds.backButton);
		backwardButton = (ImageButton) findViewById(ViewIds.backwardButton);
		
		forwardButton = (ImageButton) findViewById(ViewIds.forwardButton);
		refreshButton = (ImageButton) findViewById(ViewIds.refreshButton);
		shareButton = (ImageButton) findViewById(ViewIds.shareButton);
		titleView = (TextView) findViewById(ViewIds.titleText);
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
		webView = (WebView) findViewById(ViewIds.webView);
		webContainer = (FrameLayout) findViewById(ViewIds.webContainer);
		
		backButton.setClickable(true);
		backwardButton.setClickable(true);
		forwardButton.setClickable(true);
		refreshButton.setClickable(true);
		shareButton.setClickable(true);

		backButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.requestFocus();
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setMapTrackballToArrowKeys(false);
		// The clients are attached before any URL loads, so progress, title, refresh and
		// authentication handling cover the first page.
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		webView.setOnKeyListener(new BrowserKeyListener(this));
		
		webView.setDownloadListener(new BrowserDownloadListener(this));	
		webView.setVerticalScrollbarOverlay(true);

		// The bars are styled before the load, so the arrow image ids are final by the time the
		// first load completes.
		applyBarsFromIntent(getIntent());
		loadUrlFromIntent(getIntent());
		
	}

	@Override
	public void onDestroy() {
		// The web view is detached from its container before destroy, which expects a view already
		// removed from the hierarchy. It is stopped, loaded with a minimal document, and cleared
		// in between.
		webView.setVisibility(View.GONE);
		webContainer.removeView(webView);
		webView.stopLoading();
		webView.loadData("<a></a>", "text/html", "utf-8");
		webView.clearCache(false);
		webView.clearHistory();
		webView.destroyDrawingCache();
		webView.removeAllViews();
		webView.clearView();
		webView.clearDisappearingChildren();
		webView.freeMemory();
		webView.clearFocus();
		webView.clearMatches();
		webView.clearSslPreferences();
		webView.destroy();
		// super.onDestroy runs last, after the web view has been destroyed.
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// getIntent is not replaced here, so later reads of it still return the first Intent.
		applyBarsFromIntent(intent);
		loadUrlFromIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// pauseTimers pauses JavaScript timers for all web views in the process, not just this
		// one; onResume restarts them.
		webView.pauseTimers();
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		webView.getSettings().setBuiltInZoomControls(true);
		webView.resumeTimers();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
