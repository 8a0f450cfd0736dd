/*
 * Defers a download to whichever thread runs it. run passes the stored track id and URL to the
 * service's three-argument downloadTrack, with true as the last argument.
 */
package com.evrobex.fastapp.service;

final class TrackDownloadRunnable implements Runnable {
    final DownloadService service;
    /**
     * Track ID
     */
    private final int trackId;
    /**
     * Track URL
     */
    private final String trackUrl;

    TrackDownloadRunnable(DownloadService service, int trackId, String trackUrl) {
        this.service = service;
        this.trackId = trackId;
        this.trackUrl = trackUrl;
    }

    @Override
    public void run() {
        service.downloadTrack(this.trackId, this.trackUrl, true);
    }

}
