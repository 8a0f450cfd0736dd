/*
 * Reports network and airplane-mode changes to ConnectivityListeners. For a connectivity broadcast
 * it reads the active network once and, for each listener, reports either a connection or a
 * disconnection. The connection carries a code built from the network's type and mobile subtype.
 * Airplane mode is read from system settings rather than from the intent.
 */
package com.mirero.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mirero.sdk.listener.ConnectivityListener;

public class ConnectivityReceiver extends BaseReceiver<ConnectivityListener> {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing no-connectivity extra counts as connected, so the active network's own
            // state decides.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            boolean mIsConnect = !noConnectivity;
            boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
            // Fetched once, so all listeners judge the same network snapshot.
            NetworkInfo mActiveNetwork = connectivityManager.getActiveNetworkInfo();
            for (ConnectivityListener l : listeners) {
                // A connected network whose type is not wifi, wimax or mobile matches neither
                // inner branch and produces no callback.
                if (mIsConnect && mActiveNetwork != null && mActiveNetwork.isConnected()) {
                    int mType = mActiveNetwork.getType();
                    int mSubType = mActiveNetwork.getSubtype();
                    // connection type passed on: 0 for wifi/wimax, 1, 2 or 3 for mobile by subtype
                    if (mType == ConnectivityManager.TYPE_WIMAX || mType == ConnectivityManager.TYPE_WIFI) {
                        l.onConnected(context, 0, mActiveNetwork);
                    } else if (mType == ConnectivityManager.TYPE_MOBILE) {
                        // For example, EDGE gives 3, LTE gives 1, and any subtype not listed, such
                        // as UMTS, falls to the default and gives 2.
                        switch (mSubType) {
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                                l.onConnected(context, 3, mActiveNetwork);
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                                l.onConnected(context, 1, mActiveNetwork);
                                break;
                            default:
                                l.onConnected(context, 2, mActiveNetwork);
                                break;
                        }
                    }
                } else if (!(mIsConnect && mActiveNetwork != null && mActiveNetwork.isConnected() && !isFailover)) {
                    l.onDisconnected(context);
                }
            }
        } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            for (ConnectivityListener l : listeners) {
                // The setting is read again for each listener, and a missing value defaults to 0,
                // which is reported as airplane mode off.
                l.onAirplaneModeChanged(context, Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
            }
        }
    }

    @Override
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
    }
}
