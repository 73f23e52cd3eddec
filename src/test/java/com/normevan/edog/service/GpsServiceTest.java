/*
 * Tests GpsService's camera warnings. Points are inserted through YouBiteDao, and locations are
 * simulated on the shadowed location manager. Each case uses its own latitude so a point from
 * another step is never on its path. approach starts a new service, adds a point and sends one
 * eastward location, then returns the last text the SpeechSynthesizer class recorded. Results are
 * checked through broadcast intents, and fix waits for the service's begin and end executors to
 * finish before any check.
 */
package com.normevan.edog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.media.SoundPool;
import android.os.Looper;

import com.iflytek.speech.SpeechSynthesizer;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.control.sound.SoundManager;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.sync.YouBiteDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The camera alert engine, driven east along one latitude per case towards a point whose begin
 * lies 0.0003° ahead of the first fix and whose end lies 0.002° further on.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsServiceTest extends ServerTestSupport {

	/**
	 * BEGIN is 120.0003 and END is 120.0023, so each point spans 0.002° of longitude and the first
	 * location, at 120.0, lies 0.0003° before it.
	 */
	private static final double START = 120.0;
	private static final double BEGIN = START + 0.0003;
	private static final double END = BEGIN + 0.002;

	/**
	 * Ids start at 1000 and grow by one for each point added, so no two points share an id.
	 */
	private static long nextId = 1000;

	private Application app;
	private GpsService service;

	@Before
	public void setUp() throws Exception {
		// Each case starts from an empty database.
		freshDatabase();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// spokenTexts is static, so it is cleared for each test.
		SpeechSynthesizer.spokenTexts.clear();
	}

	@After
	public void tearDown() {
		if (service != null) {
			// Destroys the last service the test started.
			service.onDestroy();
		}
	}

	/** Puts a point into the camera database through the app's insert path. */
	private static void addPoint(double lat, double begin, double diff, String type, int limit,
			String beginAngle, String endAngle) throws Exception {
		AddDataBean point = new AddDataBean();
		point.id = nextId++;
		point.type = type;
		point.rate_limiting = limit;
		point.begin_latitude = lat;
		point.begin_longitude = begin;
		point.diff_longitude = diff;
		point.begin_angle = beginAngle;
		point.end_angle = endAngle;
		YouBiteDao.getInstance(RuntimeEnvironment.getApplication()).insertData(point);
		// Waits until exactly one row has this id before the test goes on.
		waitFor(() -> rows("id", point.id) == 1);
	}

	private void startService() {
		// Only one service runs at a time; the previous one is destroyed before the new one is
		// created.
		if (service != null) {
			service.onDestroy();
		}
		service = Robolectric.setupService(GpsService.class);
	}

	private static boolean done(ThreadPoolExecutor searches) {
		// A null executor counts as finished; otherwise every submitted task must be complete, for
		// example 3 of 3.
		return searches == null || searches.getCompletedTaskCount() == searches.getTaskCount();
	}

	/** Sends a GPS fix heading east, and waits until the searches it started have finished. */
	private void fix(double lat, double lon, float speed) throws Exception {
		fix(lat, lon, 90, speed);
		// Bearing 90 is due east, the same as the begin angle 90 of the points added in approach.
		waitFor(() -> done(service.beginExecutor) && done(service.endExecutor));
	}

	/** A fresh service, a point ahead on the latitude, one fix before it; what was spoken, or null. */
	private String approach(double lat, String type, int limit, String endAngle, float speed) throws Exception {
		startService();
		// The begin angle is always 90; endAngle varies by case, and 270 points the other way.
		addPoint(lat, BEGIN, END - BEGIN, type, limit, "90", endAngle);
		// Cleared after the insert so that only speech caused by the location counts.
		SpeechSynthesizer.spokenTexts.clear();
		fix(lat, START, speed);
		List<String> spoken = SpeechSynthesizer.spokenTexts;
		// Only the last spoken text is returned; any earlier text from the same location is
		// dropped.
		return spoken.isEmpty() ? null : spoken.get(spoken.size() - 1);
	}

	/** Whole metres from a point on the latitude to the end of that latitude's point. */
	private static int toEnd(double lat, double lon) {
		float[] result = new float[1];
		Location.distanceBetween(lat, lon, lat, END, result);
		// The cast drops the fraction, so 192.7 m gives 192; the expected texts use these whole
		// metres.
		return (int) result[0];
	}

	private List<Intent> broadcasts(String action) {
		List<Intent> sent = new ArrayList<Intent>();
		// Robolectric keeps every broadcast sent in the test, earlier steps included, so callers
		// choose one by index.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				sent.add(intent);
			}
		}
		return sent;
	}

	@Test
	public void warnsByVoiceAndDialogWhenApproachingACamera() throws Exception {
		String speech = approach(30.05, "电子监控", 60, "90", 10);
		// The distance in the text is measured to the point's END, not to its BEGIN.
		assertEquals("前方" + toEnd(30.05, START) + "米，电子监控", speech);
		// The first show broadcast carries the title, the distance with "m", the message, two
		// image ids and the point itself.
		Intent show = broadcasts("android.intent.action.GPS_DIALOG_SHOW").get(0);
		assertEquals("安全信息", show.getStringExtra("action_gps_dialog_extra_type_string"));
		assertEquals(toEnd(30.05, START) + "m", show.getStringExtra("action_gps_dialog_extra_distance_string"));
		assertEquals("电子监控", show.getStringExtra("action_gps_dialog_extra_warm_msg_string"));
		assertEquals(R.drawable.emoji_16, show.getIntExtra("action_gps_dialog_extra_type_img_id_int", 0));
		assertEquals(R.drawable.camera_type_electronic, show.getIntExtra("action_gps_dialog_extra_warm_img_id_int", 0));
		assertEquals("电子监控", ((AddDataBean) show.getSerializableExtra("action_gps_dialog_extra_add_data_bean")).type);
	}

	@Test
	public void warnsOnADeviceWhoseLocaleWritesDecimalCommas() throws Exception {
		Locale locale = Locale.getDefault();
		// A German default locale writes decimals with commas; the spoken text must still match.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("前方" + toEnd(30.9, START) + "米，电子监控", approach(30.9, "电子监控", 60, "90", 10));
		} finally {
			// Puts the default locale back so later tests run in their usual locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void reportsTheFallingDistanceWhileGettingNearer() throws Exception {
		approach(30.1, "电子监控", 60, "90", 10);
		// This location is 0.0005° past BEGIN and 0.0015° before END, so it is nearer the end than
		// the first one.
		fix(30.1, BEGIN + 0.0005, 10);
		// Index 0 relies on the first location having sent a show broadcast, not an update.
		Intent update = broadcasts("android.intent.action.GPS_DIALOG_UPDATE").get(0);
		Intent distance = broadcasts("android.intent.action.DISTANCE_CHANGE").get(0);
		String nearer = toEnd(30.1, BEGIN + 0.0005) + "m";
		// Confirms that the second location really is nearer, so the update's distance differs
		// from the first.
		assertTrue(toEnd(30.1, BEGIN + 0.0005) < toEnd(30.1, START));
		assertEquals(nearer, update.getStringExtra("action_gps_dialog_extra_distance_string"));
		assertEquals("电子监控", update.getStringExtra("action_gps_dialog_extra_warm_msg_string"));
		assertEquals(nearer, distance.getStringExtra("extra_distance_string"));
	}

	@Test
	public void passingThePointPlaysThePassSoundAndHidesTheDialog() throws Exception {
		approach(30.2, "电子监控", 60, "90", 10);
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		// Reads the private soundPool field by reflection and clears its record of played sounds,
		// so only sounds after this point count.
		shadowOf((SoundPool) pool.get(SoundManager.getInstance(app))).clearPlayed();
		assertTrue(broadcasts("android.intent.action.GPS_DIALOG_HIDE").isEmpty());

		// END + 0.0002 is beyond the point's end, so the point has been passed.
		fix(30.2, END + 0.0002, 10);
		assertEquals(1, broadcasts("android.intent.action.GPS_DIALOG_HIDE").size());
		assertTrue(shadowOf((SoundPool) pool.get(SoundManager.getInstance(app))).wasResourcePlayed(R.raw.didi));
	}

	@Test
	public void addsTheSpeedingWarningOnlyOverTheLimit() throws Exception {
		// Location speeds are in m/s: 25 m/s is 90 km/h, above the limit of 60, while 10 m/s is 36
		// km/h, below it.
		assertEquals("前方" + toEnd(30.3, START) + "米，限速拍照，限速60，您已超速", approach(30.3, "限速拍照", 60, "90", 25));
		assertEquals("前方" + toEnd(30.4, START) + "米，限速拍照，限速60", approach(30.4, "限速拍照", 60, "90", 10));
	}

	@Test
	public void broadcastModeChoosesTheLongOrTheShortText() throws Exception {
		// Mode 1 leaves the distance out of the text. Preferences keep their value between calls,
		// so mode 0 is set again before the second case.
		Preferences.getInstance().put("setting_broadcast_mode", 1);
		assertEquals("前方限速拍照，限速60", approach(30.5, "限速拍照", 60, "90", 10));
		Preferences.getInstance().put("setting_broadcast_mode", 0);
		assertEquals("前方" + toEnd(30.6, START) + "米，限速拍照，限速60", approach(30.6, "限速拍照", 60, "90", 10));
	}

	@Test
	public void noWarningForAPointFacingAwayOrAlreadyBehind() throws Exception {
		// End angle 270 faces west, against the eastward travel, so nothing is spoken.
		assertEquals(null, approach(30.7, "电子监控", 60, "270", 10));

		startService();
		// This point spans 119.9996 to 119.9999, behind the location at 120.0.
		addPoint(30.8, START - 0.0004, 0.0003, "电子监控", 60, "90", "90");
		fix(30.8, START, 10);
		assertTrue(SpeechSynthesizer.spokenTexts.isEmpty());
		assertTrue(broadcasts("android.intent.action.GPS_DIALOG_SHOW").isEmpty());
	}

	@Test
	public void aSimulatedDriveWarnsOfAPointOnItsRoute() throws Exception {
		startService();
		// The test expects the simulator's route to pass this school-section point, which starts
		// at 120.001 on latitude 30.0 and spans 0.002°.
		addPoint(30.0, 120.001, 0.002, "学校路段", 30, "90", "90");
		DrivingSimulator2Service simulator = Robolectric.buildService(DrivingSimulator2Service.class)
				.create().startCommand(0, 1).get();
		// Runs up to ten simulated seconds and stops at the first speech; each second, the
		// searches are given time to finish.
		for (int second = 0; second < 10 && SpeechSynthesizer.spokenTexts.isEmpty(); second++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			waitFor(() -> done(service.beginExecutor) && done(service.endExecutor));
		}
		// Only the ending is checked, because the distance depends on where the simulator was when
		// the warning came.
		assertTrue(SpeechSynthesizer.spokenTexts.get(0).endsWith("米，学校路段"));

		simulator.onDestroy();
		// The last SIMULATOR2_DATA broadcast, sent after onDestroy, must say the simulator is not
		// running, give -1 as the remaining time and carry a last location.
		List<Intent> sent = broadcasts("android.intent.action.SIMULATOR2_DATA");
		Intent last = sent.get(sent.size() - 1);
		// The defaults, true and 0, make a missing extra fail these checks.
		assertFalse(last.getBooleanExtra("extra_running_boolean", true));
		assertEquals(-1, last.getIntExtra("extra_remaining_time_int", 0));
		assertNotNull(last.getParcelableExtra("extra_last_location_parcelable"));
	}
}
