package com.mirero.sdk.log;

/** The SDK logger under another name; see com.zenlanor.sdk.log.LogUtil. */
public class Logger extends com.zenlanor.sdk.log.LogUtil {
}
