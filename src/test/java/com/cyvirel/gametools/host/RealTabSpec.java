package com.cyvirel.gametools.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets TabHost.TabSpec run its own code under Robolectric, as RealTabHost does for TabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
