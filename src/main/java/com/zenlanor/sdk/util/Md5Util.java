package com.zenlanor.sdk.util;

import com.cyvirel.gametools.utils.Md5Utils;

/**
 * Hex MD5 of a text, over the app's Md5Utils.
 */
public final class Md5Util {

	public static String md5(String text) {
		return Md5Utils.getMessageDigest(text.getBytes());
	}
}
