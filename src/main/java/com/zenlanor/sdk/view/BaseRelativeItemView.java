package com.zenlanor.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An item view that builds itself when constructed: a subclass inflates its layout in
 * inflateLayout or initLayout and looks its views up in findViews or initViews, then shows an
 * item through setData.
 */
public abstract class BaseRelativeItemView extends RelativeLayout {

	protected LayoutInflater inflater;

	public BaseRelativeItemView(Context context) {
		super(context);
		build(context);
	}

	public BaseRelativeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		build(context);
	}

	public BaseRelativeItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		build(context);
	}

	private void build(Context context) {
		inflater = LayoutInflater.from(context);
		inflateLayout();
		initLayout();
		findViews();
		initViews();
	}

	protected void inflateLayout() {
	}

	protected void initLayout() {
	}

	protected void findViews() {
	}

	protected void initViews() {
	}

	public abstract void setData(Object data);

	/** Sets the text, or clears it for null. */
	protected void setViewText(TextView view, String text) {
		view.setText(text == null ? "" : text);
	}
}
