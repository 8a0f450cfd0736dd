package com.tencent.mm.sdk.a;

/** Stand-in for the WeChat SDK's event handler (IWXAPIEventHandler). */
public interface f {
	void onReq(a req);

	void onResp(b resp);
}
