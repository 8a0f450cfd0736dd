/*
 * Turns a media-button broadcast into a command for MediaPlayerService: the key event in the
 * intent's extras is mapped to a player action string and sent as an explicit service start.
 */
package com.mirero.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Hands the media buttons (headset, remote controls) to MediaPlayerService: play/pause toggles,
 * pause pauses, stop stops.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			return;
		}
		KeyEvent key = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		// Only the key-down event acts, so a press and its release give one command, not two.
		if (key == null || key.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}
		String action;
		switch (key.getKeyCode()) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			action = "com.mirero.app.ktv.player.action.TOGGLE_PLAYBACK";
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			action = "com.mirero.app.ktv.player.action.PAUSE";
			break;
		case KeyEvent.KEYCODE_MEDIA_STOP:
			action = "com.mirero.app.ktv.player.action.STOP";
			break;
		// Other keys, such as next or previous, start nothing.
		default:
			return;
		}
		context.startService(new Intent(action).setClass(context, MediaPlayerService.class));
	}
}
