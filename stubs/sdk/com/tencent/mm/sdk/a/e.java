package com.tencent.mm.sdk.a;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API (IWXAPI), an outside service: the intent WeChat would send
 * back carries the response code as the extra "_wxapi_baseresp_errcode" (a request when the extra
 * "_wxapi_basereq_type" is there instead), handed to the handler.
 */
public class e {

	public boolean handleIntent(Intent intent, f handler) {
		if (intent == null) {
			return false;
		}
		if (intent.hasExtra("_wxapi_basereq_type")) {
			handler.onReq(new a(intent.getIntExtra("_wxapi_basereq_type", 0)));
			return true;
		}
		if (intent.hasExtra("_wxapi_baseresp_errcode")) {
			handler.onResp(new b(intent.getIntExtra("_wxapi_baseresp_errcode", 0)));
			return true;
		}
		return false;
	}
}
