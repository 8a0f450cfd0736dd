package com.evrobex.fastapp;

/**
 * The framework's drawables by the names its classes use.
 */
public final class DrawableIds {

	public static final int stubImage = R.drawable.stub_image;

	public static final int notificationIcon = R.drawable.ic_launcher;
}
