package com.cyvirel.gametools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrobex.fastapp.UserBean;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.ApiServer;

/** Starts the stub server for a test class; waits for the app's callbacks on the main looper. */
public abstract class ServerTestCase {

	protected static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ApiServer.fromProject();
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Makes the seed's user the app's user; signed in as well when signIn is set. */
	public static void seedUser(boolean signIn) {
		UserBean user = new UserBean();
		user.setUserId("1");
		user.setEmail("player@example.com");
		user.setNickName("玩家一号");
		YxptApp.getInst().setUser(user);
		YxptApp.getInst().setLogin(signIn);
	}

	/**
	 * Runs the main looper until the condition holds, for 30 s at the most. The clock moves on
	 * 10 ms a turn, since loopj's retries wait on it.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(condition, () -> "timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** As waitFor, telling what was there instead when it times out. */
	public static void waitFor(Callable<Boolean> condition, Callable<String> instead) throws Exception {
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue(instead.call(), System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(5);
		}
	}
}
