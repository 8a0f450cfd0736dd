/*
 * Dialog button listener that closes the dialog it is attached to when any of its buttons is
 * pressed.
 */
package com.evrobex.fastapp.fragment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final BaseFragment owner;

	DismissClickListener(BaseFragment baseFragment)
	{
		this.owner = baseFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
