package com.normevan.edog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normevan.edog.net.ApiClient;
import com.normevan.edog.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in for each test and points the app at it.
 */
public abstract class ServerTestSupport {

	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer();
		ApiClient.serverAddress = server.address();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The app's camera database singletons start again, as at the app's next start. */
	protected static void restartDatabase() throws Exception {
		for (String name : new String[] { "com.normevan.edog.sync.YouBiteDao", "com.normevan.edog.sync.LocalDataHelper" }) {
			Field instance = Class.forName(name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** The camera database starts empty, as on a new install. */
	protected static void freshDatabase() throws Exception {
		restartDatabase();
		RuntimeEnvironment.getApplication().getDatabasePath("ybt.db").delete();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds, then once more. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
