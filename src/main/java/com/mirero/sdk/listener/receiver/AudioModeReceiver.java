/*
 * Forwards ringer-mode change broadcasts to every registered AudioModeListener, picking the
 * callback from the mode AudioManager reports when the broadcast is handled. register must be
 * called on a Context before any broadcast arrives, and the listeners come from the list
 * BaseReceiver manages.
 */
package com.mirero.sdk.listener.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.mirero.sdk.listener.AudioModeListener;

public class AudioModeReceiver extends BaseReceiver<AudioModeListener> {
    public AudioModeReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
            for (AudioModeListener l : listeners) {
                // The mode is read from the system service, not from the intent, so each listener
                // sees the current mode; a mode other than the three handled ones calls nothing.
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                switch (am.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        l.onSlient(context);
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        l.onViberate(context);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        l.onRingerNormal(context);
                        break;
                }
            }
        }
    }

    @Override
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
    }
}
