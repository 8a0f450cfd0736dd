package com.zenlanor.sdk.log;

/** The SDK logger under another name; see LogUtil. */
public class YxptLog extends LogUtil {
}
