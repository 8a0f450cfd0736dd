package com.zenlanor.sdk.d.a;

/** loopj's AsyncHttpClient under the name the tree uses. */
public class a extends com.loopj.android.http.AsyncHttpClient {
}
