/*
 * Receives package broadcasts and hands each intent, with its context, to a PackageEventTask that
 * runs off the main thread.
 */
package com.cyvirel.gametools.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrobex.fastapp.service.database.DownloadDao;

public class AppInstallReceiver extends BroadcastReceiver {
    DownloadDao installTracker = null;  //安装追踪者

    @Override
    public void onReceive(Context context, Intent intent) {
        new PackageEventTask(this, context, intent).execute();
    }

}
