/*
 * Carries the login name, password and temporary user id that LoginRequest copies into its request
 * body, and toString masks any non-null password.
 */
package com.cyvirel.gametools.request;

public final class LoginParams {
	
	final LoginRequest owner;
	public LoginParams(LoginRequest owner)
	{
		this.owner = owner;
	}
	
	public String userName;
	public String password;
	public String tempUserId;
	
	@Override
	public String toString() {
		return "LoginRequset [userName=" + userName + ", password=" + (null == password ? null : "******")
				+ ", tempUserId=" + tempUserId + "]";
	}
}
