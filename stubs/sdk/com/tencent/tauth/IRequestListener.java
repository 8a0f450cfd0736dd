package com.tencent.tauth;

import org.json.JSONObject;

/** Stand-in for the QQ open SDK's request callback. */
public interface IRequestListener {
	void onComplete(JSONObject response, Object state);

	void onException(Exception e, Object state);
}
