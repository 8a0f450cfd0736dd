/*
 * Checks the tracker's payload writer, its startup task and its hooks, all of which work on static
 * state in StatsCollector, State and HandlerHolder. clear resets that state before each test, so
 * events, flags and sent results do not carry over from one test to the next. pack writes a
 * payload through Output to bytes, and computeSize must predict their exact length.
 */
package com.c.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stats tracker's own parts over the SDK's stand-in core. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

	/**
	 * Calls only supplies Method objects by name. The handlers are invoked with a null proxy and
	 * null arguments, so the Method is all they are given.
	 */
	interface Calls {
		void activityPaused();

		void activityStarted();

		void getLastKnownLocation();
	}

	static byte[] pack(Payload payload) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new Output(bytes).write(payload);
		return bytes.toByteArray();
	}

	@Before
	public void clear() {
		StatsCollector.payload.events.clear();
		StatsCollector.initialized = false;
		StatsCollector.setFirstLaunchTime(0L);
		State.locationCalled = false;
		State.dayElapsed = false;
		HandlerHolder.sent.clear();
	}

	@Test
	public void aPayloadIsWrittenAsSixElementsAndHandedOnOnlyOnceInitialized() throws Exception {
		Payload payload = new Payload();
		payload.appId = "app";
		payload.events.add(new Event("page", "Main", 1));
		byte[] bytes = pack(payload);
		// Fixed leading bytes and a fixed trailing byte are checked, and computeSize must equal
		// the written length exactly.
		assertEquals(0x96, bytes[0] & 0xff);
		assertEquals(0xa3, bytes[1] & 0xff);
		assertEquals(0xc0, bytes[bytes.length - 1] & 0xff);
		assertEquals(bytes.length, payload.computeSize());
		// One time slot of 1 and 2 puts its last value, 2, at the very end of the output, and the
		// size check is repeated with the larger output.
		payload.timeSlots = new Long[][] { { 1L, 2L } };
		bytes = pack(payload);
		assertEquals(2L, bytes[bytes.length - 1]);
		assertEquals(bytes.length, payload.computeSize());

		Result result = new Result(payload);
		// While StatsCollector is not initialized, the task hands nothing on. Once the flag is
		// set, the same Result reaches HandlerHolder.sent after the main looper is idled.
		new SendMessageTask(null, result).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, HandlerHolder.sent.size());
		StatsCollector.initialized = true;
		new SendMessageTask(null, result).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(result, HandlerHolder.sent.get(0));
	}

	@Test
	public void theSetupTaskLocksStoresTheFirstLaunchAndCollectsIdsByLevel() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		StatsCollector.collectLevel = 1;
		// The run creates td.lock in the files dir, stores a first launch time and marks the
		// collector initialized. A first launch just now leaves dayElapsed false.
		new LockFileTask(null, context).run();
		assertTrue(new File(context.getFilesDir(), "td.lock").exists());
		assertTrue(StatsCollector.getFirstLaunchTime() > 0L);
		// At level 1 only slot 1 is filled, with the package name, and slot 2 stays null.
		assertEquals(context.getPackageName(), StatsCollector.collectedIds[1]);
		assertNull(StatsCollector.collectedIds[2]);
		assertTrue(StatsCollector.initialized);
		assertEquals(false, State.dayElapsed);

		// A first launch two days back (2 × 86,400,000 ms) makes the next run set dayElapsed, and
		// level 2 also fills slot 2 with the build fingerprint.
		StatsCollector.setFirstLaunchTime(System.currentTimeMillis() - 2 * 86400000L);
		StatsCollector.collectLevel = 2;
		new LockFileTask(null, context).run();
		assertTrue(State.dayElapsed);
		assertEquals(android.os.Build.FINGERPRINT, StatsCollector.collectedIds[2]);
	}

	@Test
	public void hooksRecordPausedPagesTheFirstLocationUseAndErrorsAfterSetup() throws Exception {
		StatsCollector.currentPage = "Main";
		ActivityHandler activities = new ActivityHandler(null);
		// Starting and then pausing with Main as the current page records one page event for Main,
		// with code 3.
		activities.invoke(null, Calls.class.getMethod("activityStarted"), null);
		activities.invoke(null, Calls.class.getMethod("activityPaused"), null);
		Method location = Calls.class.getMethod("getLastKnownLocation");
		new LocationHandler(null).invoke(null, location, null);
		// The location hook is called twice but records a single event, with code 0.
		new LocationHandler(null).invoke(null, location, null);
		// An error before setup records nothing. After initialized and appContext are set, it is
		// recorded by its toString with code 1.
		new ExceptionReporter(null, new IllegalStateException("before")).run();
		StatsCollector.initialized = true;
		StatsCollector.appContext = RuntimeEnvironment.getApplication();
		new ExceptionReporter(null, new IllegalStateException("after")).run();

		String[] recorded = new String[StatsCollector.payload.events.size()];
		for (int i = 0; i < recorded.length; i++) {
			Event event = (Event) StatsCollector.payload.events.get(i);
			recorded[i] = event.name + " " + event.page + " " + event.code;
		}
		assertArrayEquals(new String[] { "page Main 3", "location Main 0", "error java.lang.IllegalStateException: after 1" }, recorded);
	}
}
