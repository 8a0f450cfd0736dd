package com.zenlanor.sdk.net.http;

/** loopj's JsonHttpResponseHandler under the name the tree uses. */
public class JsonHttpCallback extends com.loopj.android.http.JsonHttpResponseHandler {
}
