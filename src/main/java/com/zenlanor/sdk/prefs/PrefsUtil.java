package com.zenlanor.sdk.prefs;

/** The object store under another name; see com.zenlanor.sdk.util.SharedPrefsUtils. */
public class PrefsUtil extends com.zenlanor.sdk.util.SharedPrefsUtils {
}
