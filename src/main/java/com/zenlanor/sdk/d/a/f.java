package com.zenlanor.sdk.d.a;

/** loopj's AsyncHttpResponseHandler under the name the tree uses. */
public class f extends com.loopj.android.http.AsyncHttpResponseHandler {
}
