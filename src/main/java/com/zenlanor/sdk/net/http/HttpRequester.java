package com.zenlanor.sdk.net.http;

/** loopj's AsyncHttpClient under the name the tree uses. */
public class HttpRequester extends com.loopj.android.http.AsyncHttpClient {
}
