package com.zenlanor.sdk.util;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Object store in SharedPreferences: a Serializable object is kept as the Base64 text of its
 * serialized form.
 */
public class SharedPrefsUtils {

	public static String objectToString(Object object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/** Null when the text is null or not a serialized object. */
	public static Object stringToObjcet(String string) {
		if (string == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(string, Base64.NO_WRAP)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** The stored object, or def when the key is absent or unreadable. */
	public static Object getObject(SharedPreferences prefs, String key, Object def) {
		Object object = stringToObjcet(prefs.getString(key, null));
		return object != null ? object : def;
	}

	public static boolean putObject(SharedPreferences prefs, String key, Object object) {
		String string = objectToString(object);
		return string != null && putString(prefs, key, string);
	}

	public static boolean putString(SharedPreferences prefs, String key, String value) {
		return prefs.edit().putString(key, value).commit();
	}

	/** True when the stored form under key equals the form object would be stored in. */
	public static boolean isObjectEqual(SharedPreferences prefs, String key, Object object) {
		String string = objectToString(object);
		return string != null && string.equals(prefs.getString(key, null));
	}
}
