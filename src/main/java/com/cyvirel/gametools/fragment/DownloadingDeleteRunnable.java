/*
 * Removes one in-progress entry at a list position. The item is taken out of listData, and its
 * download tracking is cancelled unless its status is 6, 1, 2 or 5. Its local file is deleted if
 * present, its DAO record is deleted, and message 6011 is posted so the fragment rebuilds its
 * adapter.
 */
package com.cyvirel.gametools.fragment;

import android.text.TextUtils;

import com.evrobex.fastapp.service.DownloadUtils;
import com.evrobex.fastapp.service.database.DownloadItem;

import java.io.File;

final class DownloadingDeleteRunnable implements Runnable {
    
    final DownloadingFragment fragment;
    private final int position;
    
    DownloadingDeleteRunnable(DownloadingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // A position outside the list ends the run silently; for example, position 3 in a list
        // that now holds 3 items.
        if (this.fragment.listData == null || 
                this.position < 0 ||
                this.position >= this.fragment.listData.size()) {
            return;
        }
        
        DownloadItem item = (DownloadItem) this.fragment.listData.remove(this.position);
        if (item != null) {
            // Only statuses other than 6, 1, 2 and 5 get cancelDownloadTrack. Status 3 is
            // cancelled and status 1 is not, yet both still lose their file and record below.
            if (item.getDownloadstatus() != 6
                    && item.getDownloadstatus() != 1
                    && item.getDownloadstatus() != 2
                    && item.getDownloadstatus() != 5) {
                DownloadUtils.cancelDownloadTrack(this.fragment.getActivity(), item.getId());
            }
            
            // 删除文件
            String localPath = item.getLocalFilePath();
            if (!TextUtils.isEmpty(localPath)) {
                File file = new File(localPath);
                if (file.exists()) {
                    file.delete();  // 可删除 文件
                }
            }
            // 删除下载文件的记录
            this.fragment.downloadManager.deleteById(item.getId());
            // After 100 ms, message 6011 refills the adapter from listData, which no longer holds
            // the removed item.
            this.fragment.handler.sendEmptyMessageDelayed(6011, 100);
        }

    }

}
