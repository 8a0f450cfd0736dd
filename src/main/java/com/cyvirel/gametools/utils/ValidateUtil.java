package com.cyvirel.gametools.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public final class ValidateUtil {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** True for an e-mail address such as name@example.com. */
	public static boolean isNameAdressFormat(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
