/*
 * Maps the framework's view names to this package's generated view ids, so its classes find views
 * through these constants; every constant carries the same name as its id.
 */
package com.evrobex.fastapp;

/**
 * The framework's view ids by the names its classes use.
 */
public final class ViewIds {

	/**
	 * As in the sibling id classes, R is the generated class of this same package, so no import is
	 * needed.
	 */
	public static final int content_container = R.id.content_container;

	public static final int gallery_image = R.id.gallery_image;

	public static final int loadingText = R.id.loadingText;

	public static final int menu_frame = R.id.menu_frame;

	public static final int tab_content = R.id.tab_content;

	public static final int tab_group = R.id.tab_group;

	public static final int tab_icon = R.id.tab_icon;

	public static final int tab_pager = R.id.tab_pager;

	public static final int tab_radio_group = R.id.tab_radio_group;

	public static final int tab_text = R.id.tab_text;

	public static final int title_bar = R.id.title_bar;

	public static final int title_left_button = R.id.title_left_button;

	public static final int title_right_button = R.id.title_right_button;

	public static final int title_search = R.id.title_search;

	public static final int title_text = R.id.title_text;

	public static final int top_container = R.id.top_container;

	public static final int view_pager = R.id.view_pager;

	public static final int welcome_web_view = R.id.welcome_web_view;

	public static final int welcome_view_pager = R.id.welcome_view_pager;
}
