/*
 * Defines the callbacks BaseItemView needs: the layout id, building the id-to-view map, and
 * per-position binding.
 */
package com.evrobex.fastapp.view;

import android.view.View;

import java.util.Map;

public interface ItemViewListener {
	
	int addItemView();
	
	public Map<Integer, View> initializeWidget(BaseItemView baseView, Object data);
	
	public void setData(Map<Integer, View> viewMap, Object data, int position);
}
