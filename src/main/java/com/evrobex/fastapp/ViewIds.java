package com.evrobex.fastapp;

/**
 * The framework's view ids by the names its classes use.
 */
public final class ViewIds {

	public static final int loadingText = R.id.loadingText;
}
