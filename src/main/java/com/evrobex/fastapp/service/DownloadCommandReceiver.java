/*
 * Turns broadcast download commands into calls on the owning DownloadService. The begin action
 * passes the track id and the track_url extra to downloadTrack, cancel calls cancelDownload, and
 * pause/resume calls pauseResumeDownload.
 */
package com.evrobex.fastapp.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadCommandReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadCommandReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing track_id extra arrives as -1 and is passed on unchanged. Any action other than
        // the three checked below is ignored.
        int track_id = intent.getIntExtra("track_id", -1);
        if ("com.sina.mobile.music.download_cmd_begin_download"
                .equals(action)) {
            String trackUrl = intent.getStringExtra("track_url");
            this.service.downloadTrack(track_id, trackUrl);
            return;
        }
        if ("com.sina.mobile.music.download_cmd_cancel_download".equals(action)) {
            this.service.cancelDownload(track_id);
            return;
        }
        if ("com.sina.mobile.music.download_cmd_pause_resume_download".equals(action)) {
            this.service.pauseResumeDownload(track_id);
        }
    }
}
