/*
 * Forwards complete, error and cancel calls to the wrapped listener and then drops it, so only the
 * first call arrives and later ones, such as a cancel sent from onStop after a result, are
 * ignored.
 */
package com.tencent.webdialog;

import org.json.JSONObject;

// 用于转移返回数据
final class ForwardingListener implements com.tencent.tauth.b {

	private com.tencent.tauth.b delegate;

	public ForwardingListener(com.tencent.tauth.b caller) {
		this.delegate = caller;
	}

	@Override
	public final void onCancel() {
		if (this.delegate != null) {
			this.delegate.onCancel();
			this.delegate = null;
		}
	}

	@Override
	public final void onComplete(JSONObject response) {
		if (this.delegate != null) {
			this.delegate.onComplete(response);
			this.delegate = null;
		}

	}

	@Override
	public final void onError(com.tencent.tauth.d cancel) {
		if (this.delegate != null) {
			this.delegate.onError(cancel);
			this.delegate = null;
		}
	}
}
