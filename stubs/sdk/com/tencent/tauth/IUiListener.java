package com.tencent.tauth;

import org.json.JSONObject;

/** Stand-in for the QQ open SDK's sign-in callback (an outside sign-in service). */
public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
