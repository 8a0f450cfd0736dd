package com.zenlanor.sdk.d.a;

/** loopj's AsyncHttpResponseHandler under the name the tree uses, held until its reply is handled. */
public class f extends com.zenlanor.sdk.net.http.AsyncHttpResponseHandler {
}
