package com.zenlanor.sdk.util;

/** The object store under another name; see com.zenlanor.sdk.util.SharedPrefsUtils. */
public class ObjectStringCodec extends com.zenlanor.sdk.util.SharedPrefsUtils {
}
