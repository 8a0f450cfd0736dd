/*
 * Reports the outcome of a call that yields one role.
 */
package com.baidu.frontia;

public interface RoleCallback {

	public void onFailure(int error_code, String error_message);

	public void onSuccess(Role role);
}
