/*
 * Base for Robolectric tests that talk to an ApiServer. Each test gets a new server, and ApiClient
 * sends its requests to that server's address. The helpers drive clicks, location updates and the
 * clock on the main looper, and rows queries the camera database directly. restartDatabase and
 * freshDatabase clear the DAO singletons by reflection so that the next getInstance opens the
 * database anew. waitFor is the shared way to let work finish.
 */
package com.normevan.edog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.normevan.edog.net.ApiClient;
import com.normevan.edog.server.ApiServer;
import com.normevan.edog.sync.YouBiteDao;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in for each test and points the app at it.
 */
public abstract class ServerTestSupport {

	protected ApiServer server;

	/**
	 * Offset in ms added to wall time for each location update. It grows by 2000 per call and
	 * lasts for the whole test instance.
	 */
	private long fixTime;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer();
		// A static field, so it has to be set before the app's first request; each test overwrites
		// it.
		ApiClient.serverAddress = server.address();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** From now on requests fail, as with no network. */
	protected void offline() {
		server.stop();
		// Clears earlier toasts so that assertFailed waits for a message from a request made after
		// going offline.
		ShadowToast.reset();
	}

	/** Waits for a failed request's message; by then the activity's loading indicator is closed. */
	protected static void assertFailed(FragmentActivity activity, String message) throws InterruptedException {
		waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
		// "base_dialog" is the fragment tag of the loading indicator; null means it has been
		// dismissed.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("base_dialog"));
	}

	protected static void press(View view) {
		view.performClick();
		// Runs the work posted on the main thread, so the click's effects can be seen when press
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view of the dialog showing. */
	protected static void tap(int id) {
		// Uses the latest dialog Robolectric has seen, which has to be the one showing.
		press(ShadowDialog.getLatestDialog().findViewById(id));
	}

	/**
	 * Through the add-data dialogs from the safety choice (the view of that id): an electronic
	 * camera, in four directions; then waits for the four rows to be stored and uploaded.
	 */
	protected void saveElectronicCameraFourWays(int safetyChoice) throws InterruptedException {
		tap(safetyChoice);
		tap(R.id.option_3);
		tap(R.id.radio4);
		tap(R.id.confirm_button);
		// Waits until four rows have status 1. The server must then hold four points, the first
		// with the electronic camera type.
		waitFor(() -> rows("status", 1) == 4);
		assertEquals(4, server.points.size());
		assertEquals("电子监控", server.points.get(0).get("detaitype"));
	}

	/** A GPS fix, two seconds after the last. */
	protected void fix(double lat, double lon, float bearing, float speed) {
		// For example, the third call in a test gives a time 6000 ms after the current wall clock,
		// so each location is later than the one before.
		fixTime += 2000;
		// Moves the looper clock two seconds before sending, to match the 2000 ms step in the
		// location time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setBearing(bearing);
		location.setSpeed(speed);
		location.setTime(System.currentTimeMillis() + fixTime);
		// Elapsed realtime is read from the shadowed clock, which idleFor has just moved forward.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		// Lets main-thread listeners handle the location before the method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The camera database's rows whose column holds the value. */
	protected static int rows(String column, Object value) {
		Cursor cursor = YouBiteDao.getInstance(RuntimeEnvironment.getApplication())
				.rawQuery("select id from youbite where " + column + " = ?", new String[] { String.valueOf(value) });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** The app's camera database singletons start again, as at the app's next start. */
	protected static void restartDatabase() throws Exception {
		for (String name : new String[] { "com.normevan.edog.sync.YouBiteDao", "com.normevan.edog.sync.LocalDataHelper" }) {
			// Each named class needs a static field called instance. Setting it to null makes the
			// next getInstance build a new object.
			Field instance = Class.forName(name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** The camera database starts empty, as on a new install. */
	protected static void freshDatabase() throws Exception {
		restartDatabase();
		// The ybt.db file is deleted after the singletons are cleared, so the next getInstance
		// finds no file.
		RuntimeEnvironment.getApplication().getDatabasePath("ybt.db").delete();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds, then once more. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// The deadline is wall-clock time, 10000 ms after the call, not looper time.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives background threads real time to run, because idle only runs
			// main-thread work.
			Thread.sleep(10);
		}
		// A last idle runs whatever the change that met the condition posted, so callers see its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
