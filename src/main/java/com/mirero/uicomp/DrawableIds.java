package com.mirero.uicomp;

import com.zenlanor.sdk.R;

/**
 * The browser's drawables by the names its classes use.
 */
public final class DrawableIds {

	public static final int backwardNormal = R.drawable.browser_backward_normal;

	public static final int backwardSelected = R.drawable.browser_backward_selected;

	public static final int forwardNormal = R.drawable.browser_forward_normal;

	public static final int forwardSelected = R.drawable.browser_forward_selected;
}
