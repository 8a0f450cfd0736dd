/*
 * Turns messages posted to it into listener callbacks and UI changes on the looper it is given,
 * which WebAuthDialog passes as the main looper. The message's what picks the action: 1 parses
 * msg.obj and completes, 2 cancels, 3 shows a toast, 4 hides the loading overlay, 5 shows, updates
 * or dismisses a progress dialog, and other values do nothing. Cases 3 to 5 read and write the
 * static references and toast kept on WebAuthDialog, so they act on whatever the latest dialog
 * stored there.
 */
package com.tencent.webdialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

final class CallbackHandler extends Handler {
	/**
	 * Every result goes through this wrapper, so at most one of complete, error or cancel reaches
	 * the caller's listener.
	 */
	private ForwardingListener callbackWrapper; 
 
	public CallbackHandler(
			ForwardingListener callback, Looper looper) {
		super(looper);
		this.callbackWrapper = callback;
	}

	@Override
	public final void handleMessage( Message msg) {
		switch (msg.what) {
		case 1: {
			try {
				// If parsing throws JSONException, the raw string goes to onError with a fixed
				// code and message instead of onComplete.
				String obj = (String) msg.obj;
				JSONObject response = JsonParser.parse(obj);
				this.callbackWrapper.onComplete(response);
			} catch (JSONException e) {
				e.printStackTrace();

				String obj = (String) msg.obj;
				this.callbackWrapper.onError(new com.tencent.tauth.d(
						-4, "服务器返回数据格式有误!", obj));
			}
		}
			break;
		case 2:
			this.callbackWrapper.onCancel();
			break;

		case 3: { // 弹出消息
			// Returns without showing anything once the context has been collected or was never
			// set.
			if (WebAuthDialog.contextRef  == null || WebAuthDialog.contextRef .get() == null)
				return;

			Context context = (Context) WebAuthDialog.contextRef .get();
			String jsonStr = (String) msg.obj;

			try {
				JSONObject response = JsonParser.parse(jsonStr);

				// type 0 gives a short toast and 1 a long one; any other type shows nothing, and a
				// missing key lands in the catch below.
				int type = response.getInt("type");
				String text = response.getString("msg");

				if (type == 0) {// 短时间显示Toast
					// One static toast is reused, so a new message replaces the text and duration
					// of the current one rather than queuing another.
					if (WebAuthDialog.toast == null) 
						WebAuthDialog.toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);// duration
					else {
						 WebAuthDialog.toast.setView(WebAuthDialog.toast.getView());
						 WebAuthDialog.toast.setText(text);
						 WebAuthDialog.toast.setDuration(Toast.LENGTH_SHORT);
					}

					WebAuthDialog.toast.show();
				} else if (type == 1) {// 长时间显示Toast
					if (WebAuthDialog.toast == null) 
						WebAuthDialog.toast = Toast.makeText(context, text, Toast.LENGTH_LONG);// duration
					else {
						 WebAuthDialog.toast.setView(WebAuthDialog.toast.getView() );
						 WebAuthDialog.toast.setText(text);
						 WebAuthDialog.toast.setDuration(Toast.LENGTH_LONG);
					}

					WebAuthDialog.toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			break;

		case 4:
			// 关闭loading
			if (WebAuthDialog.loadingContainerRef  == null || WebAuthDialog.loadingContainerRef .get() == null)
				return;

			 View loadingContainer = (View) WebAuthDialog.loadingContainerRef .get();
			loadingContainer.setVisibility(View.GONE);
			break;
		case 5: {// 进度条
			if (WebAuthDialog.contextRef  == null || WebAuthDialog.contextRef.get() == null)
				return;

			Context context = (Context) WebAuthDialog.contextRef.get();
			String jsonStr = (String) msg.obj;
			if (context == null || jsonStr == null)
				return;

			try {
				JSONObject response = JsonParser.parse(jsonStr);
				int action = response.getInt("action");
				String text = response.getString("msg");

				// action 1 shows or updates the dialog with msg, action 0 dismisses it only while
				// it is showing, and other values do nothing.
				if (action == 1) {
					// a dialog that was collected is made again
					if (WebAuthDialog.progressDialogRef == null || WebAuthDialog.progressDialogRef.get() == null) {
						ProgressDialog pd = new ProgressDialog(context);
						pd.setMessage(text);
						WebAuthDialog.progressDialogRef = new WeakReference(pd);
						pd.show();
					} else {
						((ProgressDialog) WebAuthDialog.progressDialogRef.get()).setMessage(text);

						if (!((ProgressDialog) WebAuthDialog.progressDialogRef.get()).isShowing()) 
							((ProgressDialog) WebAuthDialog.progressDialogRef.get()).show(); 
					}
				} else if ((action == 0) && (WebAuthDialog.progressDialogRef != null) && (WebAuthDialog.progressDialogRef .get() != null) && (((ProgressDialog) WebAuthDialog.progressDialogRef .get()).isShowing())) {
					((ProgressDialog) WebAuthDialog.progressDialogRef.get()).dismiss();
					// Clearing the reference makes the next action 1 build a fresh dialog.
					WebAuthDialog.progressDialogRef = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		}
	}
}
