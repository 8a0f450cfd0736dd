/*
 * Relays screen-on and screen-off broadcasts to each registered ScreenListener in the order they
 * were added. register subscribes the two actions through separate filters, and onReceive ignores
 * any other action.
 */
package com.mirero.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.mirero.sdk.listener.ScreenListener;

public class ScreenReceiver extends BaseReceiver<ScreenListener> {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            for (ScreenListener l : listeners) {
                l.onScreenOn(context);
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            for (ScreenListener l : listeners) {
                l.onScreenOff(context);
            }
        }
    }

    @Override
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_ON));
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
