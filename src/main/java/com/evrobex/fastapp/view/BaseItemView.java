/*
 * Wraps a list cell whose content comes from an ItemViewListener. When one is given, init inflates
 * the listener's layout into this view and keeps the id-to-view map the listener returns. setData
 * later hands that map, the item and its position back to the listener for binding. Without a
 * listener the view stays empty and setData does nothing.
 */
package com.evrobex.fastapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.util.ViewHelper;

import java.util.HashMap;
import java.util.Map;

public class BaseItemView extends RelativeLayout {
	protected Context context;
	protected ViewHelper helper = null;
	private Map<Integer, View> viewMap = null;
	
	private Object data = null;
	
	protected LayoutInflater inflater;
	
	private ItemViewListener adapter;


	public BaseItemView(Context context) {
		super(context);
		init(context);
	}

	public BaseItemView(Context context, ItemViewListener listerner) {
		super(context);
		this.adapter = listerner;
		init(context);
	}
	
	public BaseItemView(Context context, ItemViewListener listerner, Object data) {
		super(context);
		this.adapter = listerner;
		this.data = data;
		init(context);
	}

	public BaseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Runs from every constructor. The listener and data constructors assign their fields before
	 * calling it because it reads them immediately.
	 */
	private void init(Context context) {
		this.context = context;
		viewMap = new HashMap<Integer, View>();
		helper = new ViewHelper(this.context);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (adapter != null) {
			this.addView(inflater.inflate(adapter.addItemView(), null));
			// Replaces the map created above, so views registered through addWidget during
			// initializeWidget survive only if the listener returns that same map. A null return
			// turns addWidget and setData into no-ops.
			viewMap = adapter.initializeWidget(this, data);
			int size = viewMap == null ? 0 : viewMap.size();
			LogUtil.e(getClass().getSimpleName(), "mAllViewList.size=" + size);
		} else {
			LogUtil.e(getClass().getSimpleName(), "the listerner is null");
		}
	}
	

	public void addWidget(View view) {
		// Keys are view ids, so a later view with an id already present is ignored.
		boolean needAdd = (viewMap != null && !viewMap.containsKey(view.getId()));
		if (needAdd) {
			viewMap.put(view.getId(),view);
		}
	}

	public void setData(Object data, int position) {
		if (adapter != null && viewMap != null) {
			adapter.setData(viewMap,data,position);
		}
	}
}
