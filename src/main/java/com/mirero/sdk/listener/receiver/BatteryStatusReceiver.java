/*
 * Turns battery and power broadcasts into BatteryListener callbacks. A change broadcast is reduced
 * to a status code and a charge fraction, and every listener gets those same values. Each of the
 * other four actions maps to one callback that carries no data. register subscribes the receiver
 * once per action, each with its own filter.
 */
package com.mirero.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.mirero.sdk.listener.BatteryListener;

public class BatteryStatusReceiver extends BaseReceiver<BatteryListener> {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // 0: not charging, 1: full, 2: charging over USB, 3: charging over AC
            int mBatteryStatus = 0;
            // A missing status extra reads as -1 and, like discharging or not-charging states,
            // leaves the code at 0.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    // Charging from a source other than USB or AC, or with no plug extra, keeps
                    // code 0 even though the battery is charging.
                    int palged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    if (palged == BatteryManager.BATTERY_PLUGGED_USB) {
                        mBatteryStatus = 2;
                    } else if (palged == BatteryManager.BATTERY_PLUGGED_AC) {
                        mBatteryStatus = 3;
                    }
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    mBatteryStatus = 1;
                    break;
            }

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Yields a fraction, not a percentage: level 45 with scale 100 gives 0.45, and if both
            // extras are missing, -1/-1 gives 1.0.
            float batteryPct = level / (float) scale;
            for (BatteryListener l : listeners) {
                l.onBatteryChanged(context, mBatteryStatus, batteryPct);
            }
        } else if (action.equals(Intent.ACTION_BATTERY_LOW)) {
            for (BatteryListener l : listeners) {
                l.onBatteryLower(context);
            }
        } else if (action.equals(Intent.ACTION_BATTERY_OKAY)) {
            for (BatteryListener l : listeners) {
                l.onBatteryOkay(context);
            }
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            for (BatteryListener l : listeners) {
                l.onPowerConnected(context);
            }
        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            for (BatteryListener l : listeners) {
                l.onPowerDisconnected(context);
            }
        }
    }

    @Override
    public void register(Context context) {
        // Five filters on one receiver; each delivered intent carries a single action, which
        // onReceive matches.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_LOW));
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_OKAY));
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
    }
}
