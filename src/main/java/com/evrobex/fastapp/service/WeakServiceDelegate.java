/*
 * Implements the MusicDownloadStub calls by forwarding each one to DownloadService, with
 * deleteDownload mapped to cancelDownload. The service is held through a WeakReference, so this
 * object does not stop it from being collected.
 */
package com.evrobex.fastapp.service;

import java.lang.ref.WeakReference;

final class WeakServiceDelegate extends MusicDownloadStub {
    /**
     * Each method calls get() without a null check, so every call requires that the service has
     * not been collected.
     */
    WeakReference<DownloadService> serviceRef;

    WeakServiceDelegate(DownloadService service) {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public void deleteDownload(int trackId) {
        this.serviceRef.get().cancelDownload(trackId);
    }

    @Override
    public void downloadTrack(int trackId, String trackUrl) {
        this.serviceRef.get().downloadTrack(trackId, trackUrl);
    }

    @Override
    public int[] getCurrentDownloadList() {
        return this.serviceRef.get().getCurrentDownloadList();
    }

    @Override
    public int getDownloadProgress(int trackId) {
        return this.serviceRef.get().getDownloadProgress(trackId);
    }

    @Override
    public int getDownloadStatus(int trackId) {

        return this.serviceRef.get().getDownloadStatus(trackId);
    }

    @Override
    public void pauseResumeDownload(int trackId) {
        this.serviceRef.get().pauseResumeDownload(trackId);
    }
}
