/*
 * Positive-button handler of the downloading delete dialog. It closes the dialog, then posts a
 * DownloadingDeleteRunnable for the stored position to a Handler on the current thread, so
 * deletion runs on a later pass of the message loop.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;
import android.os.Handler;

final class DownloadingDeleteConfirmListener implements DialogInterface.OnClickListener {
    
    final DownloadingFragment fragment;
    private final int postion;
    
    DownloadingDeleteConfirmListener(DownloadingFragment fragment, int postion) {
        this.fragment = fragment;
        this.postion = postion;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        new Handler().post(new DownloadingDeleteRunnable(this.fragment, this.postion));
        
    }
}
