package com.evrobex.fastapp;

/**
 * Resource ids used by the app.
 */
public final class StringIds {
	/**
	 * Literal id; it does not follow changes when resources are regenerated.
	 */
	public static final int titleId = 2131296280;
}
