/*
 * Reports the outcome of a call that yields roles; onSuccess can receive an empty list.
 */
package com.baidu.frontia;

import java.util.List;

public interface RoleListCallback {

	public void onFailure(int error_code, String error_message);

	public void onSuccess(List<Role> roles);
}
