package com.zenlanor.sdk.e;

/** The object store under another name; see com.zenlanor.sdk.util.SharedPrefsUtils. */
public class a extends com.zenlanor.sdk.util.SharedPrefsUtils {
}
