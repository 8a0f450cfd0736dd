package com.zenlanor.sdk.storage;

/** The object store under another name; see com.zenlanor.sdk.util.SharedPrefsUtils. */
public class PreferenceUtil extends com.zenlanor.sdk.util.SharedPrefsUtils {
}
