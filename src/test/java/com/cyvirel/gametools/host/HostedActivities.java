package com.cyvirel.gametools.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Runs the activities a TabHost embeds (its intent tabs) under Robolectric, whose ActivityThread
 * cannot launch them for LocalActivityManager; each is built once by its tab's id and kept.
 */
@Implements(LocalActivityManager.class)
public class HostedActivities {
	private final Map<String, Activity> activities = new HashMap<String, Activity>();
	private Activity current;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		current = activities.get(id);
		if (current == null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// not made visible: TabHost puts its window's view into the tab content itself
			current = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
			activities.put(id, current);
		}
		return current.getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		return activities.get(id);
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return current;
	}
}
