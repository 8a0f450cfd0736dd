package com.zenlanor.sdk.storage;

/** The object store under another name; see com.zenlanor.sdk.util.SharedPrefsUtils. */
public class Cache extends com.zenlanor.sdk.util.SharedPrefsUtils {
}
