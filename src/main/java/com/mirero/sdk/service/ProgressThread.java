/*
 * Sends a PLAYING local broadcast every 100 milliseconds with position, duration and buffered
 * percent. It stops when setStoped asks it to or when the service state becomes Stopped. Each
 * check and report, and each change to the stop flag, happens under the service's stateLock.
 */
package com.mirero.sdk.service;

import android.content.Intent;

final class ProgressThread extends Thread {

	final MediaPlayerService service;
	private boolean stopRequested = false;

	ProgressThread(MediaPlayerService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		super.run();

		while (true) {
			try {
				// An interrupt is only logged, and the loop keeps going.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			service.stateLock.lock();

			try {
				if (stopRequested)
					return;

				if (MediaPlayerService.state == PlayState.Stopped)
					return;

				final Intent intent = new Intent("com.mirero.app.ktv.player.action.PLAYING");
				// Both are 0 until a data source is set.
				final long position = service.mediaPlayer != null && service.sourceReady ? service.mediaPlayer.getCurrentPosition() : 0;
				final long duration = service.mediaPlayer != null && service.sourceReady ? service.mediaPlayer.getDuration() : 0;

				intent.putExtra("position", position);
				intent.putExtra("duration", duration);
				intent.putExtra("buffered", service.bufferedPercent);

				service.localBroadcastManager.sendBroadcast(intent);
			} finally {
				service.stateLock.unlock();
			}
		}
	}

	public final void setStoped(boolean stopRequested) {
		// Waits for any report in progress to finish before setting the flag.
		service.stateLock.lock();
		this.stopRequested = stopRequested;
		service.stateLock.unlock();
	}

}
