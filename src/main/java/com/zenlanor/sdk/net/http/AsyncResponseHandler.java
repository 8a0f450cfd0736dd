package com.zenlanor.sdk.net.http;

/** loopj's AsyncHttpResponseHandler under the name the tree uses, held until its reply is handled. */
public class AsyncResponseHandler extends com.zenlanor.sdk.net.http.AsyncHttpResponseHandler {
}
