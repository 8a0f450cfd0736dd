package com.tencent.webdialog;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the QQ SDK's parser of what its sign-in page hands back: a JSON object. */
final class JsonParser {

	static JSONObject parse(String text) throws JSONException {
		return new JSONObject(text == null ? "" : text.trim());
	}
}
