package com.zenlanor.sdk.net.http;

/** A request body name of the chain; see RequestBody. */
public class RequestParams extends com.zenlanor.sdk.d.a.k {
}
