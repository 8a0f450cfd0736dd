/*
 * Reports the outcome of a user search as profiles; the list can be empty.
 */
package com.baidu.frontia;

import java.util.List;

public interface UserListCallback {
	public void onFailure(int error_code, String error_message);

	public void onSuccess(List<UserProfile> users);
}
