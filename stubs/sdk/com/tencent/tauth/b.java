package com.tencent.tauth;

import org.json.JSONObject;

/** Stand-in for the QQ open SDK's sign-in callback under the name its web dialog uses. */
public interface b {
	void onComplete(JSONObject response);

	void onError(d error);

	void onCancel();
}
