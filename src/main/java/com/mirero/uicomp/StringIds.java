package com.mirero.uicomp;

import com.zenlanor.sdk.R;

/**
 * The browser's texts by the names its classes use.
 */
public final class StringIds {

	public static final int authTitle = R.string.browser_auth_title;

	public static final int authPositive = R.string.browser_auth_positive;

	public static final int authNegative = R.string.browser_auth_negative;
}
