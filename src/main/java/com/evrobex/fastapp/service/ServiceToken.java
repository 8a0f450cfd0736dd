/*
 * Opaque handle holding the wrapper context a binding was made through.
 */
package com.evrobex.fastapp.service;

import android.content.ContextWrapper;

public final class ServiceToken {

	ContextWrapper context;

	ServiceToken(ContextWrapper context) {
		this.context = context;
	}
}
