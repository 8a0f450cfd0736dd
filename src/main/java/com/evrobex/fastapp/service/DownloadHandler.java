/*
 * Handles messages posted to DownloadService.handler. The status listener posts what 0 when a
 * download completes and what 4 from its error callback. Codes 2 and 4 both end in
 * DownloadService.onDownloadFailed, and every other code does nothing here.
 */
package com.evrobex.fastapp.service;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                message.getData().getString(DownloadService.toastKey);
                break;
            // 2: the download could not start
            case 2:
            case 4:
                message.getData().getString(DownloadService.toastKey);
                DownloadService.onDownloadFailed();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
