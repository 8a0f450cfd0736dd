/*
 * Receives a credential dialog's result: a cancel, or the entered name and password.
 */
package com.mirero.uicomp.activity.browser;

public interface AuthCallback {

	void cancel();

	void process(String name, String password);

}
