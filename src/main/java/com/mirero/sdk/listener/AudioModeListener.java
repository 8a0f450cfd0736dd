/*
 * Callbacks for the three ringer modes, each given the delivering Context.
 */
package com.mirero.sdk.listener;

import android.content.Context;

public interface AudioModeListener {
	 void onSlient(Context contxt);
	 void onViberate(Context contxt);
	 void onRingerNormal(Context contxt);
}
