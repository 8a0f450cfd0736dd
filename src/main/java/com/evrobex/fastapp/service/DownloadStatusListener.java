/*
 * Connects one DownloadTask's callbacks to the service's download database and the UI for a single
 * track id. Each status change writes size, status and progress for that track. On completion it
 * also stores the file path, posts a what-0 message with the title, shows the finish notification
 * and drops the task from downloadTasks. Every status change, handled or not, ends in a
 * status_change broadcast. Errors go to processDownloadError and a what-4 message that carries the
 * error code.
 */
package com.evrobex.fastapp.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.evrobex.fastapp.service.database.DownloadItem;

final class DownloadStatusListener implements DownloadListener {
    final DownloadService service;
    private int downloadId;
    private DownloadTask task;

    public DownloadStatusListener(DownloadService service, int trackId) {
        this.service = service;
        this.downloadId = trackId;
        // The task is looked up once, at construction; if none exists then, every later status
        // change is ignored.
        this.task = service.getCurrDownloadChecked(trackId);
    }

    @Override
    public void onDownloadStatusChanged(int aStatus) {
        if (this.task == null)
            return;
        // treat the task as finished once all bytes have arrived
        if (aStatus != 1 && this.task.getTrackSize() > 0 && this.task.getDownloadedSize() >= this.task.getTrackSize()) {
            aStatus = 1;
        }

        Log.d("hefei2","-------------status="+aStatus+" downloadId="+downloadId+"  Progress="+this.task.getDownloadProgress());
        switch (aStatus) {
            case 6:
                service.downloadDatabase.updateDownloadItemSizeById(downloadId, task.getTrackSize(),
                        6, task.getDownloadProgress());
                break;
            case 2:
                service.downloadDatabase.updateDownloadItemSizeById(downloadId, task.getTrackSize(),
                        2, task.getDownloadProgress());
                break;
            case 3:
                service.downloadDatabase.updateDownloadItemSizeById(downloadId, task.getTrackSize(),
                        3, task.getDownloadProgress());
                break;
            case 1:
                service.downloadDatabase.updateLocalFilePath(this.downloadId, this.task.getLocalPath());
                // The completion steps below need the database row for its title. Without a row
                // only the file path is written, and the task stays in downloadTasks.
                final DownloadItem item = service.downloadDatabase.queryById(this.downloadId);
                if (item != null) {
                    service.downloadDatabase.updateDownloadItemSizeById(downloadId, task.getTrackSize(),
                            1, task.getDownloadProgress());

                    final Message msg = new Message();
                    msg.what = 0;
                    final Bundle bundle = new Bundle();
                    bundle.putString(DownloadService.toastKey, item.getTitle());
                    msg.setData(bundle);
                    DownloadService.handler.sendMessage(msg);

                    service.downloadFinishNotify(item.getTitle(), item
                            .getLocalFilePath());
                    service.downloadTasks.remove(Integer.valueOf(this.downloadId));
                }
                break;
            case 5:
                service.downloadDatabase.updateDownloadItemSizeById(downloadId, task.getTrackSize(),
                        5, task.getDownloadProgress());
                break;
            default:
                break;
        }

        // Sent for every status, including 4 and codes the switch ignores, and also when the
        // completed item has no row.
        final Intent intent = new Intent(
                "com.sina.mobile.music.download.status_change");
        intent.putExtra("track_id", downloadId);
        intent.putExtra("download_status", aStatus);
        intent.putExtra("download_percent", task.getDownloadProgress());
        this.service.sendBroadcast(intent);
    }

    @Override
    public void onErrorHappened(final int errorCode) {
        Log.e("download", "Track download task has some error happened.");
        final DownloadItem item = service.downloadDatabase.queryById(this.downloadId);
        service.processDownloadError(item);
        final Message msg = new Message();
        msg.what = 4;
        msg.arg1 = errorCode;
        final Bundle bundle = new Bundle();
        // The item may be missing from the database, so the title falls back to an empty string.
        bundle.putString(DownloadService.toastKey, item != null ? item.getTitle() : "");
        msg.setData(bundle);
        DownloadService.handler.sendMessage(msg);
    }
}
