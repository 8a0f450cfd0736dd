package com.zenlanor.sdk.http.entity;

/** A request body name of the chain; see com.zenlanor.sdk.net.http.RequestBody. */
public class RequestBody extends com.zenlanor.sdk.net.http.RequestBody {
}
