package com.evrobex.fastapp;

/**
 * Resource ids used by the app.
 */
public final class DrawableIds2 {
	/**
	 * Literal ids; they do not follow changes when resources are regenerated.
	 */
	public static final int tertiaryId = 2131230738;
	public static final int secondaryId = 2131230749;
	public static final int primaryId = 2131230750;
}
