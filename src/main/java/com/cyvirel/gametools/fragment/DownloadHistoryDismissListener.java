/*
 * Negative-button handler for the history delete dialog; it only dismisses the dialog and leaves
 * the list, the file and the record untouched.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;

final class DownloadHistoryDismissListener implements DialogInterface.OnClickListener {
    
    final DownloadHistoryFragment fragment;
    DownloadHistoryDismissListener(DownloadHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
