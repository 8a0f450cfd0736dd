/*
 * Callbacks for battery status or level changes, low and okay battery alerts, and charger plug and
 * unplug events.
 */
package com.mirero.sdk.listener;

import android.content.Context;

public interface BatteryListener {
   void onBatteryChanged(Context context,int status,float level);
   void onBatteryLower(Context context);
   void onBatteryOkay(Context context);
   void onPowerConnected(Context context);
   void onPowerDisconnected(Context context);
}
