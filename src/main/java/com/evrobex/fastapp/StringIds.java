package com.evrobex.fastapp;

/**
 * The framework's strings by the names its classes use.
 */
public final class StringIds {

	public static final int download_finish_tip = R.string.download_finish_tip;

	/**
	 * Literal id; it does not follow changes when resources are regenerated.
	 */
	public static final int secondaryId = 2131230749;

	public static final int loading_tip = R.string.loading_tip;
}
