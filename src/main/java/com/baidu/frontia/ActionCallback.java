/*
 * Result of an action that returns no data: onSuccess, or onFailure with a code and message.
 */
package com.baidu.frontia;

public interface ActionCallback {

	public void onFailure(int error_code, String error_message);

	public void onSuccess();
}
