/*
 * Builds and shows a name and password prompt for an HTTP authentication challenge, and wires its
 * positive button, negative button and cancel to one AuthCallback.
 */
package com.mirero.uicomp.activity.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.mirero.uicomp.LayoutIds;
import com.mirero.uicomp.StringIds;
import com.mirero.uicomp.ViewIds;

public final class HttpAuthDialog {
	public static void showHttpAuthentication(Context context,
			AuthCallback callback, String host, String realm, String title,
			String name, String password, int focus) {

		View view = LayoutInflater.from(context).inflate(
				LayoutIds.layoutIdSecond, null);

		// A known value prefills its field; null leaves the layout's own text.
		if (name != null) {
			EditText edit = (EditText) view.findViewById(ViewIds.usernameEdit);
			edit.setText(name);
		}
		if (password != null) {
			EditText edit = (EditText) view.findViewById(ViewIds.passwordEdit);
			edit.setText(password);
		}

		String dialogTitle;
		// Without a title, the literal markers %s1 and %s2 in the template are replaced by host
		// and realm, so "Sign in to %s1 (%s2)" becomes "Sign in to example.com (admin)".
		// String.replace rejects a null replacement, so host and realm must be non-null here.
		if (title == null) {
			String titleTemplate = context.getString(StringIds.authTitle)
					.toString();
			titleTemplate = titleTemplate.replace("%s1", host);
			titleTemplate = titleTemplate.replace("%s2", realm);
			dialogTitle = titleTemplate;
		} else {
			dialogTitle = title;
		}

		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(dialogTitle)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setView(view)
				.setPositiveButton(StringIds.authPositive,
						new AuthPositiveListener(view, callback))
				.setNegativeButton(StringIds.authNegative,
						new AuthNegativeListener(callback))
				.setOnCancelListener(new AuthCancelListener(callback))
				.create();
		// Asks for the soft keyboard as the window appears, so the user can type at once.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
		// A non-zero focus id is looked up in the dialog's window, whose content exists only after
		// show(); zero puts the focus on the name field.
		if (focus != 0) {
			dialog.findViewById(focus).requestFocus();
		} else {
			view.findViewById(ViewIds.usernameEdit)
					.requestFocus();
		}
	}
}
