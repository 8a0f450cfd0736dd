/*
 * Adapter for an image gallery that shows each item in an ImageGalleryItemView and messages a
 * Handler when the last position is bound. Each newView call builds a fresh view, and bindView
 * passes the item to it. When a handler is set and loadMoreEnabled is true, binding the final
 * position sends message 1003.
 */
package com.evrobex.fastapp.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.zenlanor.sdk.adapter.SourceAdapter;
import com.evrobex.fastapp.view.ImageGalleryItemView;
import com.evrobex.fastapp.view.ItemViewListener;

import java.util.List;

public final class ImageGalleryAdapter extends SourceAdapter<Object> {
	
	/**
	 * Read on each bind of the last position, so clearing it stops further messages.
	 */
	public boolean loadMoreEnabled = true;
	
    private Handler handler ;
    private Context context;

    public ImageGalleryAdapter(Context context, List<Object> list, Handler handler){
    	super(context, list);
        this.context = context;
        this.handler = handler;
    }
    
    public ImageGalleryAdapter(Context context, List<Object> list, Handler handler, ItemViewListener itemViewListener){
    	super(context, list);
        this.context = context;
        this.handler = handler;
    }
    
    @Override
    public final void bindView(View view, Context context, int position, Object object, boolean cached) {
    	ImageGalleryItemView baseItemView = (ImageGalleryItemView) view;
        // Only the item object is passed to the view, not its position.
        baseItemView.setData(object);
        // the last item was bound: ask the handler to load more data
        if(null != handler && (position == getCount()-1) && loadMoreEnabled){
            handler.sendEmptyMessage(1003);
        }
    }

    @Override
    public final View newView(View convertView, Object obj) {
        // Each call builds a new view without reusing convertView.
        View view = new ImageGalleryItemView(context);
        return view;
    }
    
}
