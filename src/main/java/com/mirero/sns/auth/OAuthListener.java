/*
 * Callbacks that report how an OAuth login ended: failed with a code and cause, completed, or
 * cancelled.
 */
package com.mirero.sns.auth;

import android.app.Activity;

public interface OAuthListener {
	
	void onError(int errorCode, String errorMessage, Exception e);
	
	void onComplete(Activity activity, OAuthBase auth);
	
	void onCancel();

}
