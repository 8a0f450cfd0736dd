package com.zenlanor.sdk.c;

/** The SDK logger under another name; see com.zenlanor.sdk.log.LogUtil. */
public class a extends com.zenlanor.sdk.log.LogUtil {
}
