/*
 * Maps the browser component's view names to ids in the SDK's generated R class, so its classes
 * find views through these camel-case constants.
 */
package com.mirero.uicomp;

import com.zenlanor.sdk.R;

/**
 * The browser's view ids by the names its classes use.
 */
public final class ViewIds {

	/**
	 * Each constant has the same name as its resource id.
	 */
	public static final int titleBar = R.id.titleBar;

	public static final int bottomBar = R.id.bottomBar;

	public static final int backButton = R.id.backButton;

	public static final int backwardButton = R.id.backwardButton;

	public static final int forwardButton = R.id.forwardButton;

	public static final int refreshButton = R.id.refreshButton;

	public static final int shareButton = R.id.shareButton;

	public static final int titleText = R.id.titleText;

	public static final int progressBar = R.id.progressBar;

	public static final int webView = R.id.webView;

	public static final int webContainer = R.id.webContainer;

	public static final int usernameEdit = R.id.usernameEdit;

	public static final int passwordEdit = R.id.passwordEdit;
}
