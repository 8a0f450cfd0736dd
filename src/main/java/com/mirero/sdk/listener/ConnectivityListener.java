/*
 * Callbacks for airplane mode toggles and for network connect or disconnect, where type is
 * ConnectivityReceiver's 0 to 3 connection code.
 */
package com.mirero.sdk.listener;

import android.content.Context;
import android.net.NetworkInfo;

public interface ConnectivityListener {
    void onAirplaneModeChanged(Context context,boolean isAirplaneMode);
    void onConnected(Context context,int type,NetworkInfo info);
    void onDisconnected(Context context);
}
