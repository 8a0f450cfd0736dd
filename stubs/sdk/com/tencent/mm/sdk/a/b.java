package com.tencent.mm.sdk.a;

/** Stand-in for the WeChat SDK's response to the app (BaseResp); a is its error code. */
public class b {
	public int a;

	public b(int errCode) {
		a = errCode;
	}
}
