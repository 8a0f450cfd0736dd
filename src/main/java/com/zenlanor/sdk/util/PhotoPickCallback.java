/*
 * Receives the outcome of a PhotoPicker request.
 */
package com.zenlanor.sdk.util;

import android.graphics.Bitmap;

public interface PhotoPickCallback {

	public void onPickSuccessed(Bitmap bitmap);
	
	public void onPickFailed();
	
}
