package com.evrobex.fastapp;

/**
 * The framework's layouts by the names its classes use.
 */
public final class LayoutIds {

	public static final int loadingDialog = R.layout.loading_dialog;
}
