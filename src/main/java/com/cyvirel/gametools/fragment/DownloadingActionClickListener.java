/*
 * Status-button handler for an in-progress row. It rereads the record by id from the DAO and
 * installs its local file when the stored status is 1. Otherwise it asks DownloadUtils to resume
 * tracking the captured item's id.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.evrobex.fastapp.service.DownloadUtils;
import com.evrobex.fastapp.service.database.DownloadItem;
import com.cyvirel.gametools.utils.ToolkitUtils;

final class DownloadingActionClickListener implements View.OnClickListener {
    
    final DownloadingFragment fragment;
    private final int id;
    private final DownloadItem downloadItem;
    
    DownloadingActionClickListener(DownloadingFragment fragment, int id, DownloadItem item) {
        this.fragment = fragment;
        this.id = id;
        this.downloadItem = item;
    }

    @Override
    public final void onClick(View v) {
        // Reading the DAO here uses the current status, not the one from when the row was bound. A
        // missing record (null) goes to the resume branch.
        DownloadItem item = this.fragment.downloadManager.queryById(this.id);
        if (item != null && item.getDownloadstatus() == 1) {
            ToolkitUtils.install(this.fragment.getActivity(), item.getLocalFilePath());
        } else {
            DownloadUtils.resumeTrack(this.downloadItem.getId());
        }
    }

}
