package com.tencent.tauth;

/** Stand-in for the QQ open SDK's error report under the name its web dialog uses. */
public class d extends UiError {

	public d(int errorCode, String errorMessage, String errorDetail) {
		super(errorCode, errorMessage, errorDetail);
	}
}
