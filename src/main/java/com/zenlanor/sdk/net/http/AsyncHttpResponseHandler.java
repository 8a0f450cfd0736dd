package com.zenlanor.sdk.net.http;

/** loopj's AsyncHttpResponseHandler under the name the tree uses. */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
