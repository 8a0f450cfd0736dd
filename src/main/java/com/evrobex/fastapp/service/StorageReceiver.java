/*
 * Broadcast receiver tied to the one DownloadService given at construction, whose downloads it
 * pauses.
 */
package com.evrobex.fastapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses every download when the external storage is ejected.
 */
final class StorageReceiver extends BroadcastReceiver {
    final DownloadService service;

    StorageReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action reaching this receiver is ignored.
        if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
            service.pauseAllDownloading();
        }
    }
}
