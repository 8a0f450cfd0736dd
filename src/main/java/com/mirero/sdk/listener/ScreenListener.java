/*
 * Callbacks fired when the screen turns on or off.
 */
package com.mirero.sdk.listener;

import android.content.Context;

public interface ScreenListener {
    void onScreenOn(Context context);
    void onScreenOff(Context context);
}
