/*
 * Positive-button handler of the history delete dialog. It closes the dialog, then posts a
 * DownloadHistoryDeleteRunnable for the stored position to a new Handler on the current thread, so
 * the removal runs on a later pass of that thread's message loop.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;
import android.os.Handler;

final class DownloadHistoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    
    final DownloadHistoryFragment fragment;
    private final int postion;
    
    DownloadHistoryDeleteConfirmListener(DownloadHistoryFragment fragment, int postion) {
        this.fragment = fragment;
        this.postion = postion;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        new Handler().post(new DownloadHistoryDeleteRunnable(this.fragment, this.postion));
        
    }
}
