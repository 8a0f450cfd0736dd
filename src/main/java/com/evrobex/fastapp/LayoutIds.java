/*
 * Maps the framework's layout names to this package's generated layout ids, so its classes pick
 * layouts through these constants.
 */
package com.evrobex.fastapp;

/**
 * The framework's layouts by the names its classes use.
 */
public final class LayoutIds {

	public static final int activity_welcome = R.layout.activity_welcome;

	public static final int activity_web_view_welcome = R.layout.activity_web_view_welcome;

	public static final int bottom_tab_activity = R.layout.bottom_tab_activity;

	public static final int base_main_activity = R.layout.base_main_activity;

	public static final int fragment_tab = R.layout.fragment_tab;

	public static final int fragment_tab_host_activity = R.layout.fragment_tab_host_activity;

	public static final int image_gallery_item = R.layout.image_gallery_item;

	/**
	 * Named in camel case, while its layout resource is loading_dialog; the other constants share
	 * their resource's name.
	 */
	public static final int loadingDialog = R.layout.loading_dialog;

	public static final int sliding_menu_behind = R.layout.sliding_menu_behind;

	public static final int tab_indicator_item = R.layout.tab_indicator_item;

	public static final int tab_radio_button = R.layout.tab_radio_button;

	public static final int top_tab_bar = R.layout.top_tab_bar;

	public static final int top_tab_button = R.layout.top_tab_button;
}
