package com.mirero.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mirero.sdk.listener.MediaMountListener;

public class MediaMountReceiver extends BaseReceiver<MediaMountListener> {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every action other than ACTION_MEDIA_MOUNTED goes into the unmount branch.
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            for (MediaMountListener l : listeners) {
                l.onMounted(context);
            }
        } else {
            // reason: 0 unmounted, 1 removed, 2 eject, 3 bad removal
            for (MediaMountListener l : listeners) {
                // An action that is not listed here reaches no listener.
                if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                    l.onUnMounted(context, 0);
                } else if (action.equals(Intent.ACTION_MEDIA_REMOVED)) {
                    l.onUnMounted(context, 1);
                } else if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
                    l.onUnMounted(context, 2);
                } else if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
                    l.onUnMounted(context, 3);
                }
            }
        }
    }

    @Override
    public void register(Context context) {
        // Only these five actions are registered, so every unmount broadcast maps to one reason
        // code. They name the volume with a file: URI, which the filter must accept.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
    }
}
