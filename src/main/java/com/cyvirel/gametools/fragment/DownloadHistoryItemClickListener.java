/*
 * Status-button handler for a history row. An installed item is launched by package name through
 * the fragment's launchPackage. Otherwise the item's path and status are logged, and only with
 * download status 1 is its local file passed to ToolkitUtils.install. Any other status does
 * nothing beyond the log.
 */
package com.cyvirel.gametools.fragment;

import android.view.View;

import com.zenlanor.sdk.log.LogUtil;
import com.evrobex.fastapp.service.database.DownloadItem;
import com.cyvirel.gametools.utils.ToolkitUtils;

final class DownloadHistoryItemClickListener implements View.OnClickListener {
    
    final DownloadHistoryFragment fragment;
    /**
     * The item is captured at bind time, so isInstall reflects the state when the row was drawn,
     * not a fresh DAO read.
     */
    private final DownloadItem downloadItem;
    
    DownloadHistoryItemClickListener(DownloadHistoryFragment fragment, DownloadItem item) {
        this.fragment = fragment;
        this.downloadItem = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.downloadItem.isInstall()) {
            this.fragment.launchPackage(this.fragment.getActivity(), downloadItem.getPackageName());
        } else {
            LogUtil.e("test", "install :" +"\n"+this.downloadItem.getLocalFilePath()+"  status:"+this.downloadItem.getDownloadstatus());
            int status = this.downloadItem.getDownloadstatus();
            if (status == 1) {
                ToolkitUtils.install(this.fragment.getActivity(), this.downloadItem.getLocalFilePath());
            }
        }
    }
}
