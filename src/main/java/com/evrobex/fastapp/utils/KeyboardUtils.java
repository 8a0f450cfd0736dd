package com.evrobex.fastapp.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

	/** Hides the soft keyboard shown for the window of token. */
	public static void hideKeyboard(Context context, IBinder token) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(token, 0);
	}
}
