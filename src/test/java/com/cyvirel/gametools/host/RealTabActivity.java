package com.cyvirel.gametools.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Lets TabActivity run its own code under Robolectric, whose default shadow hands out a TabHost made
 * without the layout of its tab indicators.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
