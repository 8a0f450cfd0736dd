/*
 * Base class for the receivers in this package. It holds the listeners that each subclass notifies
 * from onReceive in the order they were added, and it requires a register step that ties the
 * receiver to a Context's broadcasts.
 */
package com.mirero.sdk.listener.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReceiver<T> extends BroadcastReceiver {
    protected List<T> listeners = new ArrayList<T>();
    public abstract void register(Context context);
    public BaseReceiver() {
        this.listeners = new ArrayList<T>();
    }
    /**
     * Null is ignored, but duplicates are kept: a listener added twice is called twice for each
     * broadcast, and one unregisterListener call removes only one of those entries.
     */
    public void registerListener(T listener) {
        if(listener != null) {
            this.listeners.add(listener);
        }
    }

    public void unregisterListener(T listener) {
        if(listener != null) {
            this.listeners.remove(listener);
        }
    }

    public void clearListener() {
        this.listeners.clear();
    }
}
