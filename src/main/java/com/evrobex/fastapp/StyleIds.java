package com.evrobex.fastapp;

/**
 * The framework's styles by the names its classes use.
 */
public final class StyleIds {

	public static final int loading_dialog = R.style.loading_dialog;
}
