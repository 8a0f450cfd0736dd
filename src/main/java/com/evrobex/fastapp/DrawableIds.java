/*
 * Maps the framework's drawable names to this package's generated resource ids, so its classes
 * refer to drawables through these constants.
 */
package com.evrobex.fastapp;

/**
 * The framework's drawables by the names its classes use.
 */
public final class DrawableIds {

	public static final int bottom_tab_bg_first = R.drawable.bottom_tab_bg_first;

	public static final int bottom_tab_bg_second = R.drawable.bottom_tab_bg_second;

	public static final int bottom_tab_bg_third = R.drawable.bottom_tab_bg_third;

	/**
	 * The one constant whose name differs from its resource: the notification icon is the launcher
	 * icon.
	 */
	public static final int notificationIcon = R.drawable.ic_launcher;

	public static final int stubImage = R.drawable.stub_image;

	public static final int tab_icon_guide_gift = R.drawable.tab_icon_guide_gift;

	public static final int tab_icon_headlines = R.drawable.tab_icon_headlines;

	public static final int tab_icon_hot_games = R.drawable.tab_icon_hot_games;

	public static final int tab_icon_more = R.drawable.tab_icon_more;

	public static final int tab_icon_square = R.drawable.tab_icon_square;

	public static final int tab_item_bg = R.drawable.tab_item_bg;

	public static final int welcome_image = R.drawable.welcome_image;
}
