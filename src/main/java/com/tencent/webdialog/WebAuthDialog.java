/*
 * Shows a web page in a full-screen dialog and relays its outcome to a listener, or hands the page
 * to an external browser. The constructor stores the context in a static weak reference and wires
 * a ForwardingListener to a CallbackHandler on the main looper; onCreate then builds a web view
 * under a loading overlay, publishes the overlay for the handler, and loads the url. Page scripts
 * reach JsBridge, Java can call back into the page with invokeJavascript, and onStop sends a
 * cancel unless completed is set.
 */
package com.tencent.webdialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class WebAuthDialog extends Dialog {

	static final FrameLayout.LayoutParams FILL_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Static and weak, so the handler and browser launch can reach the context without keeping it
	 * alive; each new dialog overwrites it.
	 */
	static WeakReference contextRef;

	ForwardingListener forwardingListener;
	Handler handler;
	WebView webView; // WebView
	boolean completed = false;// 标记回调是否已完成

	private FrameLayout loadingContainer;
	private ProgressBar progressBar;
	private FrameLayout rootLayout;
	private com.tencent.tauth.b authListener;
	String url;
	static Toast toast = null;
	static WeakReference progressDialogRef;
	static WeakReference loadingContainerRef;

	public WebAuthDialog(Context context, String url, com.tencent.tauth.b listener) {
		// android.R.style.Theme_Translucent_NoTitleBar
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.contextRef = new WeakReference(context);
		this.url = url;
		this.forwardingListener = new ForwardingListener(listener);
		this.handler = new CallbackHandler(forwardingListener, context
				.getMainLooper());
		this.authListener = listener;
	}

	private static void startBrowserActivity(String packageName,
			String activityName, String data) {
		Intent viewIntent = new Intent();
		viewIntent.setComponent(new ComponentName(packageName, activityName));
		viewIntent.setAction(Intent.ACTION_VIEW);
		// NEW_TASK lets the launch work from a context that is not an activity; NO_HISTORY keeps
		// the launched screen out of history once the user leaves it.
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		viewIntent.setData(Uri.parse(data));

		// If the context is gone nothing starts and no exception is thrown, so openInBrowser still
		// returns true.
		if (contextRef != null && contextRef.get() != null)
			((Context) contextRef.get()).startActivity(viewIntent);
	}

	final boolean openInBrowser() {

		TokenSigner tokenSigner = TokenSigner.getInstance();
		String token = tokenSigner.getTokenKey();

		SignRequest req = new SignRequest();
		req.listener = authListener;
		req.dialog = this;
		req.token = token;

		// The serial comes from signing a request that carries the token, this dialog and the
		// unwrapped listener rather than the one-shot wrapper.
		String serial = tokenSigner.sign(req);
 
		// The separator depends on whether a query already exists: a url ending in /auth becomes
		// /auth?serial=S&token_key=T&browser=1, while /auth?x=1 gets &serial=S and the rest; the
		// url field itself is extended.
		url += (url.indexOf("?") >= 0 ? "&" : "?");
		url += "serial=" + serial + "&token_key=" + token + "&browser=1";
		
		// 调用浏览器open
		try {
			// Each launch that throws, for example when that component is not installed, falls
			// through to the next browser; false is returned only after all three fail.
			startBrowserActivity("com.android.browser",
					"com.android.browser.BrowserActivity", url);
		} catch (Exception e1) {
			try {
				startBrowserActivity("com.google.android.browser",
						"com.android.browser.BrowserActivity", url);
			} catch (Exception e2) {
				try {
					startBrowserActivity("com.android.chrome",
							"com.google.android.apps.chrome.Main", url);
				} catch (Exception e3) {
					return false;
				}
			}
		}

		return true;
	}

	public final void invokeJavascript(String function, String json) {

		// The json text is spliced in as a literal argument: function cb with {"a":1} loads
		// javascript:cb({"a":1}). webView exists only after onCreate, so calls must come after it.
		String url = "javascript:" + function + "(" + json + ")";
		webView.loadUrl(url);
 	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		progressBar = new ProgressBar((Context) contextRef.get());

		FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pbParams.gravity = 17;
		progressBar.setLayoutParams(pbParams);

		TextView tv = new TextView((Context) contextRef.get());
		tv.setText("test");

		this.loadingContainer = new FrameLayout((Context) contextRef.get());

		FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		flParams.bottomMargin = 40;
		flParams.leftMargin = 80;
		flParams.rightMargin = 80;
		flParams.topMargin = 40;
		flParams.gravity = 17;
		this.loadingContainer.setLayoutParams(flParams);
		this.loadingContainer
				.setBackgroundResource(android.R.drawable.alert_dark_frame);
		this.loadingContainer.addView(progressBar);

		FrameLayout.LayoutParams wvParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		webView = new WebView((Context) contextRef.get());
		this.webView.setLayoutParams(wvParams);

		this.rootLayout = new FrameLayout((Context) contextRef.get());

		wvParams.gravity = 17;
		this.rootLayout.setLayoutParams(wvParams);

		this.rootLayout.addView(this.webView);
		// Added after the web view, the loading frame is drawn on top of it until CallbackHandler
		// hides it.
		this.rootLayout.addView(this.loadingContainer);

		loadingContainerRef = new WeakReference(this.loadingContainer);

		setContentView(this.rootLayout);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.setWebViewClient(new WebClient(this, (byte) 0));
		this.webView.setWebChromeClient(new WebChromeClient());

		this.webView.clearFormData();
		// Cache and saved form or password data are cleared and disabled so each load is fetched
		// again rather than served from storage.
		this.webView.clearCache(true); // 清除缓存
		WebSettings ws = this.webView.getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存
		ws.setNeedInitialFocus(false);// 当webview调用requestFocus时不会为webview设置Touch焦点

		// 设置WEB支持手势缩放
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);

		// 加速显示
		ws.setRenderPriority(RenderPriority.HIGH);
		// 支持JS
		ws.setJavaScriptEnabled(true);

		if (contextRef != null && contextRef.get() != null) {
			// 开启DataBase存储功能
			ws.setDatabaseEnabled(true);
			// Database files go in the app's private databases directory; this is skipped if the
			// context has been collected.
			ws.setDatabasePath(((Context) contextRef.get())
					.getApplicationContext()
					.getDir("databases", Context.MODE_PRIVATE).getPath());
		}

		ws.setDomStorageEnabled(true);

		// 支持与JS交互
		this.webView.addJavascriptInterface(new JsBridge(this, (byte) 0),
				"sdk_js_if");

		this.webView.loadUrl(url);
		this.webView.setLayoutParams(FILL_PARAMS);
		// Starts hidden, so only the loading overlay is seen while the page loads.
		this.webView.setVisibility(View.INVISIBLE);

		ws.setSavePassword(false);
	}

	@Override
	protected final void onStop() {
		// Called directly, not through the handler; the wrapper drops it if a result was already
		// forwarded.
		if (!this.completed)
			forwardingListener.onCancel();

		super.onStop();
	}
}
