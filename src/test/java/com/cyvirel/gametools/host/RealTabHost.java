package com.cyvirel.gametools.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric, whose default shadow adds no tab indicators.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
