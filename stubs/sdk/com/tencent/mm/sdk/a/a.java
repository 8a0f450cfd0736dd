package com.tencent.mm.sdk.a;

/** Stand-in for the WeChat SDK's request to the app (BaseReq). */
public class a {
	private final int type;

	public a(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
