/*
 * List adapter that shows each item in a BaseItemView and signals a Handler when the last row is
 * bound. newView builds the view with the shared listener, and bindView passes it the item and its
 * position. When a handler is present and loadMoreEnabled is true, the handler gets message 1003
 * each time the final position is bound.
 */
package com.evrobex.fastapp.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.evrobex.fastapp.view.BaseItemView;
import com.evrobex.fastapp.view.ItemViewListener;

import java.util.List;

public final class BaseItemAdapter extends SourceAdapter<Object> {
	
	/**
	 * Checked on every bind of the last row, so clearing it stops further messages.
	 */
	public boolean loadMoreEnabled = true;
	
    private Handler handler ;
    private Context context;
    private ItemViewListener itemViewListener = null;

    public BaseItemAdapter(Context context, List<Object> list, Handler handler){
    	super(context, list);
        this.context = context;
        this.handler = handler;
    }
    
    public BaseItemAdapter(Context context, List<Object> list, Handler handler, ItemViewListener itemViewListener){
    	super(context, list);
        this.context = context;
        this.handler = handler;
        this.itemViewListener = itemViewListener;
    }

    
    @Override
    public final void bindView(View view, Context context, int position, Object object, boolean cached) {
        BaseItemView baseItemView = (BaseItemView) view;
        baseItemView.setData(object, position);
        // the last item was bound: ask the handler to load more data
        if(null != handler && (position == getCount()-1) && loadMoreEnabled){
            handler.sendEmptyMessage(1003);
        }
    }

    @Override
    public final View newView(View convertView, Object obj) {
        // convertView is not reused; each call builds a new view.
        View view = new BaseItemView(context, itemViewListener, obj);
        return view;
    }
    
    /**
     * Only views created after this call get the new listener, because the listener is handed over
     * at construction.
     */
    public final void setBaseItemViewInterface(ItemViewListener baseItemViewInterface){
    	this.itemViewListener = baseItemViewInterface;
    }
}
