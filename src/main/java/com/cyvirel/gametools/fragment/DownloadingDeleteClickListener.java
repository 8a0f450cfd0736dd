/*
 * Delete-button handler for a downloading row: it keeps the row's adapter position and asks the
 * fragment to open its delete confirmation dialog.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

final class DownloadingDeleteClickListener implements View.OnClickListener {
    
    final DownloadingFragment fragment;
    private final int postion;
    
    DownloadingDeleteClickListener(DownloadingFragment fragment, int postion) {
        this.fragment = fragment;
        this.postion = postion;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.confirmDelete(this.postion);
    }

}
