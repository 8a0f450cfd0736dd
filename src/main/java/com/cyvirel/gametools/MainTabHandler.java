/*
 * Handler for the main tab screen. Message code 89766 calls activity.apkUpdater.update(); every
 * other code goes only to the base Handler.
 */
package com.cyvirel.gametools;

import android.os.Handler;
import android.os.Message;

/**
 * handle
 * 
 */
final class MainTabHandler extends Handler {
    final MainTabHostActivity activity;
    
    /**
     * @param activity
     */
    MainTabHandler(MainTabHostActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        // 业务层面反馈调整
        switch (msg.what) {
            case 89766: {
                activity.apkUpdater.update();
                break;
            }

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
