/*
 * Row record that SourceAdapter keeps as each item view's tag: the view and its last bound
 * position, -1 until bound.
 */
package com.zenlanor.sdk.adapter;

import android.view.View;

public final class ViewHolder {

	final SourceAdapter adapter;
	public View itemView;
	public int position;
	Object tag;

	public ViewHolder(SourceAdapter adapter) {
		this.adapter = adapter;
		this.position = (-1);
	}

	public final Object getTag() {
		return this.tag;
	}

	public final void setTag(Object tag) {
		this.tag = tag;
	}

}
