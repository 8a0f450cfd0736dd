package com.tencent.mm.sdk.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's API (IWXAPI), an outside service: the intent WeChat would send
 * back carries the response code as the extra "_wxapi_baseresp_errcode" (a request when the extra
 * "_wxapi_basereq_type" is there instead), handed to the handler. A message sent is answered as
 * WeChat would: its reply starts the app's own callback screen, package + ".wxapi.WXEntryActivity",
 * with the message and code 0, or -5 (unsupported) when the message has no title or page address.
 */
public class e {

	private final Context context;

	public e(Context context) {
		this.context = context;
	}

	public boolean sendReq(Bundle message) {
		boolean complete = message.getString("title") != null && message.getString("webpageUrl") != null;
		Intent reply = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
				.putExtras(message).putExtra("_wxapi_baseresp_errcode", complete ? 0 : -5)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(reply);
		return true;
	}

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
