/*
 * Negative-button handler for the downloading delete dialog; it only dismisses the dialog and
 * leaves the list, the file and the record in place.
 */
package com.cyvirel.gametools.fragment;

import android.content.DialogInterface;

final class DownloadingDismissListener implements DialogInterface.OnClickListener {
    
    final DownloadingFragment fragment;
    DownloadingDismissListener(DownloadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
