package com.c.tracker;

/** Stand-in for the stats SDK's process-wide flags. */
final class State {
	static boolean locationCalled;
	static boolean dayElapsed;
}
