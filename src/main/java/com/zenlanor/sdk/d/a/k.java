package com.zenlanor.sdk.d.a;

/** A request body name of the chain; see com.zenlanor.sdk.net.http.RequestBody. */
public class k extends com.zenlanor.sdk.http.entity.RequestBody {
}
