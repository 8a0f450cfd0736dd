package com.zenlanor.sdk.util;

/** The SDK logger under another name; see com.zenlanor.sdk.log.LogUtil. */
public class LogUtil extends com.zenlanor.sdk.log.LogUtil {
}
