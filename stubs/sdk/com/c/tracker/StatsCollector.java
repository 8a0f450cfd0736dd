package com.c.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.nio.channels.FileChannel;
import java.util.Random;

/**
 * Stand-in for the stats SDK's core, an outside service that is not rebuilt: what is reported to
 * it (pages, errors, location use) becomes events of one payload; the launch time is kept in
 * memory, a debuggable app sends at once, and the setup task's end marks it initialized.
 */
final class StatsCollector {
	static boolean initialized;
	static Context appContext;
	static String currentPage = "";
	static FileChannel lockChannel;
	static boolean sendImmediately;
	static String[] collectedIds;
	static final Random random = new Random();
	static int collectLevel;
	static final Payload payload = new Payload();
	private static long firstLaunchTime;

	static void access$300(StatsCollector collector, String page, String label, int code) {
		payload.events.add(new Event("page", page, code));
	}

	static void access$400(Throwable throwable, boolean fatal) {
		payload.events.add(new Event("error", String.valueOf(throwable), fatal ? 1 : 0));
	}

	static void onLocationAccess() {
		payload.events.add(new Event("location", currentPage, 0));
	}

	static long getFirstLaunchTime() {
		return firstLaunchTime;
	}

	static void setFirstLaunchTime(long time) {
		firstLaunchTime = time;
	}

	static void scheduleMessage(int what, long delay) {
		HandlerHolder.getHandler().sendEmptyMessageDelayed(what, delay);
	}

	static boolean shouldSendImmediately(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	static int getCollectLevel() {
		return collectLevel;
	}

	static void access$600() {
		initialized = true;
	}
}
