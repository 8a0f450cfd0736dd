/*
 * Removes one downloaded entry at a list position. It takes the item out of the fragment's
 * listData, cancels download tracking for its id and deletes its local file if one exists. It then
 * deletes the DAO record and posts message 6011 so the fragment rebuilds its adapter from
 * listData.
 */
package com.cyvirel.gametools.fragment;

import android.text.TextUtils;

import com.evrobex.fastapp.service.DownloadUtils;
import com.evrobex.fastapp.service.database.DownloadItem;

import java.io.File;

final class DownloadHistoryDeleteRunnable implements Runnable {
    
    final DownloadHistoryFragment fragment;
    private final int position;
    
    DownloadHistoryDeleteRunnable(DownloadHistoryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // A position outside the list ends the run with no effect; for example, position 5 in a
        // list that now holds 5 items after an earlier delete.
        if (this.fragment.listData == null || 
                this.position < 0 ||
                this.position >= this.fragment.listData.size()) {
            return;
        }
        
        DownloadItem item = (DownloadItem) this.fragment.listData.remove(this.position);
        DownloadUtils.cancelDownloadTrack(this.fragment.getActivity(), item.getId());
        if (item != null) {
            // 删除文件
            String path = item.getLocalFilePath();
            // A null or empty path skips the file step, but the database record is still deleted.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();  // 可删除 文件
                }
            }
            // 删除下载文件的记录
            this.fragment.downloadManager.deleteById(item.getId());
            // After 100 ms, message 6011 refills the adapter from listData, which by then no
            // longer holds the removed item.
            this.fragment.handler.sendEmptyMessageDelayed(6011, 100);
        }

    }

}
