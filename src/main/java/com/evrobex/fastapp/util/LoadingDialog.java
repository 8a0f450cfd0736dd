/*
 * Shows a loading dialog with one message line, sized from the application's screen width. Both
 * constructors go through initView, which inflates the layout, keeps the TextView for later
 * setLoadContent calls and sets the window size. The activity's Application must be the App class,
 * because initView casts it.
 */
package com.evrobex.fastapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrobex.fastapp.App;
import com.evrobex.fastapp.LayoutIds;
import com.evrobex.fastapp.StringIds;
import com.evrobex.fastapp.StyleIds;
import com.evrobex.fastapp.ViewIds;

/**
 * 加载提示对话框
 */
public final class LoadingDialog extends Dialog
{
	private Activity activity;

	private LayoutInflater inflater;

	private String message;

	private TextView messageView;

	public LoadingDialog(Activity activity)
	{
		super(activity, StyleIds.loading_dialog);
		// The default message comes from the loading_tip string resource.
		message = activity.getResources().getString(StringIds.loading_tip);
		initView(activity, message);
	}

	public LoadingDialog(Activity activity, String description)
	{
		super(activity, StyleIds.loading_dialog);
		initView(activity, description);
	}

	private void initView(Activity activity, String message)
	{
		this.activity = activity;
		this.message = message;

		inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(LayoutIds.loadingDialog, null);
		messageView = (TextView)view.findViewById(ViewIds.loadingText);
		messageView.setText(this.message);
		setContentView(view);

		// The back key can cancel the dialog, but touches outside it do not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);

		// 宽度自适应
		App app = (App)this.activity.getApplication();
		int screenWidth = app.getScreenWidth();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Width is 0.618 of the screen width and height is half of that; for example, a 1080 px
		// screen gives 667 by 333.
		lp.width = (int)(screenWidth * 0.618f);
		lp.height = (int)(lp.width * .5f);
		dialogWindow.setAttributes(lp);
	}

	public final void setCancelListener(DialogInterface.OnCancelListener cancelListener)
	{
		this.setOnCancelListener(cancelListener);
	}

	public final void setLoadContent(int resId)
	{
		messageView.setText(resId);
	}

	public final void setLoadContent(String message)
	{
		this.message = message;
		messageView.setText(this.message);
	}

	@Override
	public final void show()
	{
		super.show();
	}
}
