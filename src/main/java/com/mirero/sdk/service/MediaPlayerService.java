/*
 * Plays one audio source at a time as a started service, driven by action intents that reach
 * onStartCommand: toggle, play with uri and title, pause, stop and seek. The static state goes
 * from Stopped to Preparing through play and prepareAsync. onPrepared then moves it to Playing or
 * Paused, and stop, completion, error or destroy return it to Stopped. Each change goes out as a
 * local broadcast, and while playing a ProgressThread reports position, duration and buffered
 * percent. Audio focus, the Wi-Fi lock for streams and the foreground notification are taken in
 * play and handed back through releasePlayer and releaseAudioFocus.
 */
package com.mirero.sdk.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenlanor.sdk.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class MediaPlayerService extends Service
		implements
			OnAudioFocusChangeListener,
			OnBufferingUpdateListener,
			OnCompletionListener,
			OnErrorListener,
			OnPreparedListener,
			OnSeekCompleteListener {
	/**
	 * Static so that getPlayState and ProgressThread can read it without a service instance.
	 */
	static PlayState state = PlayState.Stopped;

	/**
	 * Notification resources; while contextTextId or statusTextId is zero, showNotification and
	 * onPrepared post nothing, and the icon is set only when iconDrawableId is above zero.
	 */
	private static int statusTextId = 0;
	private static int contextTextId = 0;
	private static int iconDrawableId = 0;
	private static String reviewAction = "com.mirero.app.ktv.player.action.VIEW";

	AudioManager audioManager;
	NotificationManager notificationManager;
	ComponentName musicReceiver;
	WifiLock wifiLock;
	/**
	 * Set once setDataSource succeeds on the current player and cleared on reset or release; it
	 * guards getCurrentPosition, getDuration and seekTo.
	 */
	boolean sourceReady;
	ProgressThread progressThread;
	/**
	 * Last value from onBufferingUpdate, set to 0 for each new source and forced to 100 for files
	 * under external storage.
	 */
	int bufferedPercent;
	LocalBroadcastManager localBroadcastManager;

	final int notificationId = 1;
	MediaPlayer mediaPlayer = null;
	Notification notification = null;

	/**
	 * -1 means no focus is held; otherwise it is the last granted or reported focus value, which
	 * startPlayback reads to choose between pause, duck and full volume.
	 */
	int audioFocusState = -1;
	String title = "";
	String sourceUri = "";
	boolean streaming = false;
	/**
	 * Tells onPrepared whether to start; play sets it, and pause clears it while Preparing.
	 */
	boolean playPending = false;
	int unusedCount = 0;
	/**
	 * Shared with ProgressThread, which holds it around each report and around changes to its stop
	 * flag.
	 */
	final ReentrantLock stateLock = new ReentrantLock();

	public MediaPlayerService() {
	}

	/**
	 * Every call leaves the foreground, removing the notification, and drops the Wi-Fi lock. Only
	 * released true frees the MediaPlayer, so pause passes false to keep the prepared player for
	 * resuming.
	 */
	private void releasePlayer(boolean released) {
		stopForeground(true);

		if (released && mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			sourceReady = false;
		}

		if (wifiLock.isHeld())
			wifiLock.release();
	}

	/**
	 * Loss or transient loss pauses and returns; ducking sets volume 0.1; anything else sets full
	 * volume. A fresh start asks any running ProgressThread to stop before replacing it, so one
	 * reporter runs.
	 */
	private void startPlayback() {
		switch (audioFocusState) {
			case AudioManager.AUDIOFOCUS_LOSS :
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT :
				if (mediaPlayer.isPlaying())
					mediaPlayer.pause();
				return;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK :
				mediaPlayer.setVolume(.1f, .1f);
				break;
			default :
				mediaPlayer.setVolume(1.0f, 1.0f);
		}

		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();

			if (progressThread != null)
				progressThread.setStoped(true);

			progressThread = new ProgressThread(this);
			progressThread.start();
		}

		// A path under the external storage directory counts as fully buffered regardless of
		// buffering callbacks.
		if (!TextUtils.isEmpty(sourceUri)) {
			final Uri sourceUure = Uri.parse(sourceUri);

			final String sourcePath = sourceUure.getPath();
			final File sdcardPath = Environment.getExternalStorageDirectory();

			if (sourcePath != null && sourcePath.startsWith(sdcardPath.getPath())) {
				bufferedPercent = 100;
			}
		}
	}

	/**
	 * Acts only when focus is held or newly granted; asking for focus also registers the media
	 * button receiver. From Stopped it prepares sourceUri, from Paused it resumes, and while
	 * Preparing it only records the wish to play.
	 */
	private void play() {

		if (state == PlayState.Preparing) {

			playPending = true;

			return;
		}

		boolean granted = false;

		if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN)
			granted = true;
		else {
			int status = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

			audioManager.registerMediaButtonEventReceiver(musicReceiver);

			granted = status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
			// only a granted request holds the focus; a denied one is asked again next time
			if (granted)
				audioFocusState = AudioManager.AUDIOFOCUS_GAIN;
		}

		if (granted) {
			if (state == PlayState.Stopped) {
				state = PlayState.Stopped;

				// Drops any earlier notification and Wi-Fi lock before the new source while
				// keeping the player object for reuse.
				releasePlayer(false);

				try {
					// An empty uri goes to the catch below, which logs it and leaves the state
					// Stopped.
					if (sourceUri == null || sourceUri.length() == 0)
						throw new IOException();

					final Uri sourceUure = Uri.parse(sourceUri);

					final String uriScheme = sourceUure.getScheme();

					// Only http, https and ftp count as streams and hold the Wi-Fi lock; a file or
					// content uri releases it.
					if ("http".equals(uriScheme) || "https".equals(uriScheme) || "ftp".equals(uriScheme))
						streaming = true;
					else
						streaming = false;

					bufferedPercent = 0;

					if (mediaPlayer == null) {
						mediaPlayer = new MediaPlayer();

						mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
						mediaPlayer.setOnPreparedListener(this);
						mediaPlayer.setOnCompletionListener(this);
						mediaPlayer.setOnErrorListener(this);
						mediaPlayer.setOnSeekCompleteListener(this);
						mediaPlayer.setOnBufferingUpdateListener(this);
					} else {
						// reset returns a reused player to idle so setDataSource accepts the new
						// source.
						mediaPlayer.reset();
						sourceReady = false;
					}

					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDataSource(sourceUure.toString());
					sourceReady = true;

					// Must be Preparing before prepareAsync, so play and pause arriving before
					// onPrepared only touch playPending, which onPrepared reads.
					state = PlayState.Preparing;
					playPending = true;

					showNotification();

					// Returns at once; onPrepared or onError carries on later.
					mediaPlayer.prepareAsync();

					broadcastState();

					if (streaming) {
						wifiLock.acquire();
					} else if (wifiLock.isHeld()) {
						wifiLock.release();
					}
				} catch (IOException e) {
					LogUtil.e(MediaPlayerService.class, "IOException playing song: " + e.getMessage());
					e.printStackTrace();
				}
			} else if (state == PlayState.Paused) {
				state = PlayState.Playing;
				showNotification();
				startPlayback();
				broadcastState();
			}
		}
	}

	/**
	 * While Preparing it only cancels the pending start, so onPrepared parks in Paused. From
	 * Playing it pauses and leaves the foreground but keeps the player; in other states it does
	 * nothing.
	 */
	private void pause() {
		if (state == PlayState.Preparing) {

			playPending = false;

			return;
		}

		if (state == PlayState.Playing) {
			state = PlayState.Paused;
			mediaPlayer.pause();

			releasePlayer(false);
			broadcastState();
		}
	}

	/**
	 * Ends progress reporting, frees the player, gives up focus and the media button receiver,
	 * then stops the service.
	 */
	private void stop() {
		// Stopped is ignored here; a player still preparing is released before it plays.
		if (state == PlayState.Playing || state == PlayState.Paused || state == PlayState.Preparing) {
			state = PlayState.Stopped;

			if (progressThread != null)
				progressThread.setStoped(true);

			releasePlayer(true);
			releaseAudioFocus();

			stopSelf();

			broadcastState();
		}
	}

	/**
	 * The text is the statusTextId string followed by title, and tapping the notification starts
	 * an activity for reviewAction. If either text id is not above zero, the service is not made
	 * foreground.
	 */
	private void showNotification() {
		if (contextTextId > 0 && statusTextId > 0 && reviewAction != null) {
			final String notificationMessage = getString(statusTextId) + title;

			final PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(reviewAction), PendingIntent.FLAG_UPDATE_CURRENT);

			notification = new Notification();

			notification.tickerText = notificationMessage;

			if (iconDrawableId > 0)
				notification.icon = iconDrawableId;

			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.setLatestEventInfo(getApplicationContext(), getString(contextTextId), notificationMessage, contentIntent);
			startForeground(notificationId, notification);
		}
	}

	/**
	 * Returns whether abandoning was granted; resetting to -1 makes the next play ask for focus
	 * again.
	 */
	private boolean releaseAudioFocus() {
		boolean result = false;

		result = audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		audioFocusState = -1;
		audioManager.unregisterMediaButtonEventReceiver(musicReceiver);

		return result;
	}

	public static PlayState getPlayState() {
		return state;
	}
	
	private void broadcastState(){
		Intent intent = new Intent("com.mirero.app.ktv.player.action.PLAY_STATECHANGED");
		// The PlayState enum travels as a Serializable extra.
		intent.putExtra("state", state);
		
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * These static setters affect later showNotification and onPrepared calls.
	 */
	public static void setContextTextId(int contextTextId) {
		MediaPlayerService.contextTextId = contextTextId;
	}

	public static void setReviewAction(String reviewAction) {
		MediaPlayerService.reviewAction = reviewAction;
	}

	public static void setStatusTextId(int statusTextId) {
		MediaPlayerService.statusTextId = statusTextId;
	}

	public static void seticonDrawableId(int iconDrawableId) {
		MediaPlayerService.iconDrawableId = iconDrawableId;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// A transient loss pauses and a full loss stops. Ducking lowers the volume of what plays.
		// Regaining focus restores it, or goes through play, which resumes from Paused.
		audioFocusState = focusChange;
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			pause();
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			stop();
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
			// In states other than Playing, the duck value is only stored and is applied by the
			// next startPlayback.
			if (state == PlayState.Playing)
				startPlayback();
		} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			if (state == PlayState.Playing)
				startPlayback();
			else
				play();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferedPercent = percent;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// ProgressThread exits once it sees Stopped; stopSelf ends the service, whose onDestroy
		// frees the player and focus.
		state = PlayState.Stopped;

		localBroadcastManager.sendBroadcast(new Intent("com.mirero.app.ktv.player.action.PLAY_COMPLETED"));

		broadcastState();

		stopSelf();
	}

	@Override
	public void onCreate() {
		LogUtil.i(MediaPlayerService.class, "debug: Creating service");

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		musicReceiver = new ComponentName(getApplicationContext(), MusicIntentReceiver.class);

		// Built once here; play and releasePlayer rely on it existing.
		wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	public void onDestroy() {
		// Same cleanup as stop but without a broadcast.
		state = PlayState.Stopped;

		if (progressThread != null)
			progressThread.setStoped(true);

		releasePlayer(true);
		releaseAudioFocus();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.e(MediaPlayer.class, "Error: what=" + String.valueOf(what) + ", extra=" + String.valueOf(extra));

		state = PlayState.Stopped;

		releasePlayer(true);
		releaseAudioFocus();

		localBroadcastManager.sendBroadcast(new Intent("com.mirero.app.ktv.player.action.PLAY_ERROR").putExtra("uri", sourceUri));

		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// paused while preparing: it waits, prepared, for the next play
		if (!playPending) {
			state = PlayState.Paused;
			releasePlayer(false);
			broadcastState();
			return;
		}
		state = PlayState.Playing;

		// Same condition as showNotification, which built the notification during play.
		if (contextTextId > 0 && statusTextId > 0 && reviewAction != null) {
			final PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(reviewAction), PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(getApplicationContext(), getString(contextTextId), getString(statusTextId) + title, contentIntent);

			notificationManager.notify(notificationId, notification);
		}

		startPlayback();
		broadcastState();
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String action = intent.getAction();

		// Paused or Stopped plays; anything else pauses, and Preparing only cancels the pending
		// start.
		if (action.equals("com.mirero.app.ktv.player.action.TOGGLE_PLAYBACK")) {
			if (state == PlayState.Paused || state == PlayState.Stopped)
				play();
			else
				pause();
		} else if (action.equals("com.mirero.app.ktv.player.action.PLAY")) {
			final String uri = intent.getStringExtra("uri");
			final String title = intent.getStringExtra("title");

			// Without both extras, play reuses the current source.
			if (uri != null && title != null) {
				// a new source is prepared from the start, whatever plays or waits paused
				if (!uri.equals(this.sourceUri) && (state == PlayState.Playing || state == PlayState.Paused))
					state = PlayState.Stopped;
				this.sourceUri = uri;
				this.title = title;
			}

			play();
		} else if (action.equals("com.mirero.app.ktv.player.action.PAUSE")) {
			pause();
		} else if (action.equals("com.mirero.app.ktv.player.action.STOP")) {
			stop();
		} else if (action.equals("com.mirero.app.ktv.player.action.SEEK")) {
			// Milliseconds, default 0; ignored until a data source is set.
			final int position = intent.getIntExtra("position", 0);

			if (mediaPlayer != null && sourceReady) {
				mediaPlayer.seekTo(position);
			}
		}

		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

}
