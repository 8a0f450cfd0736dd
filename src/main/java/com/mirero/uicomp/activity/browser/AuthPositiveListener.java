/*
 * When the positive button is pressed, reads the current text of the name and password fields in
 * the inflated dialog view and passes both to the callback's process. Empty fields arrive as empty
 * strings, not null, and a null callback drops the input.
 */
package com.mirero.uicomp.activity.browser;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.mirero.uicomp.ViewIds;

final class AuthPositiveListener implements DialogInterface.OnClickListener {
	private final View view;
	private final AuthCallback callback;

	AuthPositiveListener(View view, AuthCallback callback) {
		this.view = view;
		this.callback = callback;
	}

	public final void onClick(DialogInterface dialog, int which) {
		EditText nameEdit = (EditText) view.findViewById(ViewIds.usernameEdit);
		String name = nameEdit.getText().toString();
		EditText passwordEdit = (EditText) view.findViewById(ViewIds.passwordEdit);
		String password = passwordEdit.getText().toString();
		if (callback != null) {
			callback.process(name, password);
		}
	}
}
