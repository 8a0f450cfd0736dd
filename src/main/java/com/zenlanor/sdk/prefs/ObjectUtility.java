package com.zenlanor.sdk.prefs;

/** The object store under another name; see com.zenlanor.sdk.util.SharedPrefsUtils. */
public class ObjectUtility extends com.zenlanor.sdk.util.SharedPrefsUtils {
}
