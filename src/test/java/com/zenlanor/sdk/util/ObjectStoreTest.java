/*
 * Robolectric test of SharedPrefsUtils storing an object under a preference key: a list written
 * reads back equal and compares equal, and a value that is not a stored object falls back to the
 * default.
 */
package com.zenlanor.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectStoreTest {

	@Test
	public void whatOneNameWritesAnotherReadsBack() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		ArrayList<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
		assertTrue(SharedPrefsUtils.putObject(prefs, "pre_key_home_crack_top_data", list));
		// getObject gives back a list equal to the one written, and isObjectEqual matches the
		// stored value against the given one.
		assertEquals(list, SharedPrefsUtils.getObject(prefs, "pre_key_home_crack_top_data", null));
		assertTrue(SharedPrefsUtils.isObjectEqual(prefs, "pre_key_home_crack_top_data", list));

		// A plain string under the key is not a stored object, so getObject returns the "default"
		// given instead.
		prefs.edit().putString("broken", "not an object").commit();
		assertEquals("default", SharedPrefsUtils.getObject(prefs, "broken", "default"));
	}
}
