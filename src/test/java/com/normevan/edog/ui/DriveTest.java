/*
 * Runs the drive screen, the HUD screen and the offline update service under Robolectric. It feeds
 * them location fixes through fix, orientation events through the shadow sensor manager and
 * warning broadcasts through the application. Assertions read displayed text, preferences the
 * screens write, rows in the local point database and the services Robolectric records as started
 * or stopped. Dialogs are found by fragment tag ("gps_tag", "edit_dialog_tag",
 * "alert_dialog_tag"). Most steps idle the main looper, sometimes over a stretch of virtual time,
 * so posted and delayed work runs before the check.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.normevan.edog.DriveTestSupport;
import com.normevan.edog.R;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.service.BaiduLocAndWeatherService;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.service.GpsService;
import com.normevan.edog.service.OfflineDataUpdateService;
import com.normevan.edog.service.PullService;
import com.normevan.edog.sync.YouBiteDao;
import com.normevan.edog.ui.views.FlipTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The drive screen: speed, compass, distance, camera warnings, reporting points, the voice and
 * power-saving toggles, the HUD and what the screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveTest extends DriveTestSupport {

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Each call starts a new drive screen, which is how the distance and service tests reopen it.
	 */
	private DriveActivity drive() {
		return Robolectric.setupActivity(DriveActivity.class);
	}

	@Test
	public void speedHeadingAndCompassFollowTheCar() {
		DriveActivity drive = drive();
		fix(30.0, 120.0, 90, 20);
		// A dial reading of 72 from a fix whose last argument is 20 matches 20 × 3.6, a
		// metres-per-second speed shown in km/h; the heading of 90 is shown as 正东.
		assertEquals("72", drive.speedView.getText().toString());
		// The speed board's rotation field is private, so it is read by reflection; any non-zero
		// angle shows the needle moved.
		assertTrue((float) ReflectionHelpers.getField(drive.speedBoard, "srcRotation") != 0);
		assertEquals("正东", text(drive, R.id.direction));

		SensorManager sensors = (SensorManager) app.getSystemService(android.app.Application.SENSOR_SERVICE);
		SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				new float[] { 180, 0, 0 }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		// An azimuth of 180 from the orientation sensor turns the compass image by -180, opposite
		// to the heading.
		assertEquals(-180f, (float) ReflectionHelpers.getField(drive.findViewById(R.id.compassImage), "srcRotation"), 0);

		// Five seconds of virtual time with no new fix drop the shown speed back to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("0", drive.speedView.getText().toString());
	}

	@Test
	public void todaysDistanceAddsUpAndResetsOnANewDay() {
		DriveActivity drive = drive();
		fix(30.0, 120.0, 90, 20);
		fix(30.0, 120.002, 90, 20);
		fix(30.0, 120.004, 90, 20);
		// Three fixes 0.002° of longitude apart at latitude 30° make two steps of about 0.002 ×
		// 111.3 km × cos 30° ≈ 0.193 km, about 0.386 km in all, shown to one decimal as 0.4.
		assertEquals("今日行驶0.4公里", text(drive, R.id.textView_distance));
		drive.finish();

		// A fresh screen still shows 0.4, so today's distance outlives the activity.
		assertEquals("今日行驶0.4公里", text(drive(), R.id.textView_distance));
		// Putting the stored refresh time back to 1 makes the next screen treat the count as stale
		// and restart it at 0.0.
		Preferences.getInstance().put("driving_count_refresh_time", 1L);
		assertEquals("今日行驶0.0公里", text(drive(), R.id.textView_distance));
	}

	/**
	 * Builds a warning broadcast carrying the extras the warning dialog displays; only the action
	 * and the distance vary between calls, and the bean is the point the edit and delete buttons
	 * act on.
	 */
	private static Intent alert(String action, String distance, AddDataBean bean) {
		Intent intent = new Intent(action);
		intent.putExtra("action_gps_dialog_extra_type_string", "安全信息");
		intent.putExtra("action_gps_dialog_extra_distance_string", distance);
		intent.putExtra("action_gps_dialog_extra_warm_msg_string", "电子监控");
		intent.putExtra("action_gps_dialog_extra_type_img_id_int", R.drawable.emoji_16);
		intent.putExtra("action_gps_dialog_extra_warm_img_id_int", R.drawable.camera_type_electronic);
		intent.putExtra("action_gps_dialog_extra_add_data_bean", bean);
		return intent;
	}

	/**
	 * Inserts a camera point with id 4242 into the local database and waits until the row is
	 * counted before going on; aWarnedPointCanBeEditedOrDeleted later waits for that row to
	 * disappear.
	 */
	private AddDataBean storedPoint() throws Exception {
		AddDataBean point = new AddDataBean();
		point.id = 4242;
		point.type = "电子监控";
		point.begin_latitude = 30.0;
		point.begin_longitude = 120.001;
		point.diff_longitude = 0.002;
		point.begin_angle = "90";
		point.end_angle = "90";
		YouBiteDao.getInstance(app).insertData(point);
		waitFor(() -> rows("id", 4242) == 1);
		return point;
	}

	/**
	 * The camera warning is a dialog fragment under "gps_tag"; null means no warning is showing.
	 */
	private Fragment warning(DriveActivity drive) {
		return drive.getSupportFragmentManager().findFragmentByTag("gps_tag");
	}

	@Test
	public void cameraWarningsShowUpdateAndHide() throws Exception {
		DriveActivity drive = drive();
		AddDataBean bean = storedPoint();
		app.sendBroadcast(alert("android.intent.action.GPS_DIALOG_SHOW", "221m", bean));
		shadowOf(Looper.getMainLooper()).idle();
		View shown = warning(drive).getView();
		assertEquals("安全信息", ((TextView) shown.findViewById(R.id.type)).getText().toString());
		assertEquals("221m", ((TextView) shown.findViewById(R.id.distance)).getText().toString());
		assertEquals("电子监控", ((TextView) shown.findViewById(R.id.warm_prompt)).getText().toString());
		// The warning cannot be cancelled, and its content is found inside the screen's
		// frameLayout_container, so it is shown embedded in the drive screen.
		assertFalse(((android.support.v4.app.DialogFragment) warning(drive)).isCancelable());
		assertTrue(drive.findViewById(R.id.frameLayout_container).findViewById(R.id.type) != null);

		// An UPDATE broadcast for the same point changes the distance shown, from 221m to 145m.
		app.sendBroadcast(alert("android.intent.action.GPS_DIALOG_UPDATE", "145m", bean));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("145m", ((TextView) warning(drive).getView().findViewById(R.id.distance)).getText().toString());

		app.sendBroadcast(new Intent("android.intent.action.GPS_DIALOG_HIDE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(warning(drive));

		app.sendBroadcast(alert("android.intent.action.GPS_DIALOG_SHOW", "221m", bean));
		shadowOf(Looper.getMainLooper()).idle();
		// Besides the HIDE broadcast, pressing the zoom button also takes the warning down.
		press(drive.findViewById(R.id.button_zoom));
		assertNull(warning(drive));
	}

	@Test
	public void aWarnedPointCanBeEditedOrDeleted() throws Exception {
		DriveActivity drive = drive();
		fix(30.0, 120.0, 90, 20);
		AddDataBean bean = storedPoint();
		app.sendBroadcast(alert("android.intent.action.GPS_DIALOG_SHOW", "221m", bean));
		shadowOf(Looper.getMainLooper()).idle();
		// Both positive and contrary open the edit dialog under "edit_dialog_tag". Its button1
		// leads to the edit form, found by photo_info. Its button2 leads to a confirmation whose
		// first button deletes point 4242.
		press(warning(drive).getView().findViewById(R.id.positive));
		View editOrDelete = ((android.support.v4.app.DialogFragment) drive.getSupportFragmentManager()
				.findFragmentByTag("edit_dialog_tag")).getDialog().findViewById(R.id.button1);
		press(editOrDelete);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.photo_info));

		press(warning(drive).getView().findViewById(R.id.contrary));
		press(((android.support.v4.app.DialogFragment) drive.getSupportFragmentManager()
				.findFragmentByTag("edit_dialog_tag")).getDialog().findViewById(R.id.button2));
		press(drive.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag").getView()
				.findViewById(R.id.custom_dialog_firstnbtn));
		// The deletion is checked by polling the row count until it reaches 0.
		waitFor(() -> rows("id", 4242) == 0);
	}

	@Test
	public void aPointReportedHereIsStoredAndUploaded() throws Exception {
		DriveActivity drive = drive();
		press(drive.findViewById(R.id.button_query_data));
		// With no fix yet, reporting a point is refused with the GPS-not-ready toast.
		assertEquals(drive.getString(R.string.drive_warn_gps_ready), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		fix(30.0, 120.0, 90, 20);
		// Once a fix exists the report flow opens, and the inherited helper continues it from the
		// safety-info button.
		press(drive.findViewById(R.id.button_query_data));
		saveElectronicCameraFourWays(R.id.safety_info_button);
	}

	@Test
	public void voiceModeAndPowerSavingAreStoredAndApplied() {
		DriveActivity drive = drive();
		// One press of the voice button stores broadcast mode 1 where the default read back is 0;
		// the power-saving button stores true.
		press(drive.findViewById(R.id.button_broadcast));
		assertEquals(1, Preferences.getInstance().getInt("setting_broadcast_mode", 0));
		press(drive.findViewById(R.id.button_power_saving));
		assertTrue(Preferences.getInstance().getBoolean("setting_power_saving_mode", false));

		View root = drive.findViewById(R.id.layout_drive_root);
		// The dark overlay is taken as the root layout's last child, so this lookup depends on the
		// overlay staying last.
		View dark = ((android.view.ViewGroup) root).getChildAt(((android.view.ViewGroup) root).getChildCount() - 1);
		assertEquals(View.GONE, dark.getVisibility());
		// With power saving on, the overlay appears after five seconds of virtual time, and a
		// press on it hides it again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.VISIBLE, dark.getVisibility());
		press(dark);
		assertEquals(View.GONE, dark.getVisibility());
	}

	@Test
	public void theHudMirrorsTheSpeed() {
		HUDActivity hud = Robolectric.setupActivity(HUDActivity.class);
		fix(30.0, 120.0, 90, 20);
		FlipTextView speed = (FlipTextView) hud.findViewById(R.id.speed_flip_text);
		// The HUD shows the same speed zero-padded to three digits, 72 becoming 072, and its text
		// is rotated 180° about the X axis.
		assertEquals("072", speed.getText());
		assertEquals(180f, speed.getRotateX(), 0);
		press(hud.findViewById(R.id.hud_close_button));
		assertTrue(hud.isFinishing());
	}

	/**
	 * Drains Robolectric's queue of started services; each call consumes what it returns, so a
	 * later call sees only services started since.
	 */
	private List<String> startedServices() {
		List<String> started = new ArrayList<String>();
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			started.add(service.getComponent().getClassName());
		}
		return started;
	}

	@Test
	public void aDriveStartWithCurrentDataStopsTheUpdateAtOnce() throws Exception {
		// Storing the server's current offline version id makes the local data up to date before
		// the screen starts the update service.
		Preferences.getInstance().put("offline_data_version_id", String.valueOf(server.offlineVersionId));
		drive();
		// getAllStartedServices leaves the queue untouched, so this lookup can run repeatedly
		// while waiting without losing the intent.
		Supplier<Intent> update = () -> shadowOf(app).getAllStartedServices().stream()
				.filter(service -> OfflineDataUpdateService.class.getName().equals(service.getComponent().getClassName()))
				.findFirst().orElse(null);
		waitFor(() -> update.get() != null);
		// The recorded intent is replayed into a real service instance; with the stored version
		// already current it stops itself at once.
		OfflineDataUpdateService service = Robolectric.buildService(OfflineDataUpdateService.class, update.get()).create()
				.startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void theScreenStartsTheServicesAndStopsThemOnBack() throws Exception {
		DriveActivity drive = drive();
		// Polling through startedServices also drains what the first screen had started by then,
		// so the list taken for the second screen holds its own starts.
		waitFor(() -> startedServices().contains(OfflineDataUpdateService.class.getName()));
		// The first screen shows an alert whose first button opens ProductActivity. With Bluetooth
		// enabled and a remembered device address, the second screen shows no alert and also
		// starts BluetoothService.
		press(drive.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag").getView()
				.findViewById(R.id.custom_dialog_firstnbtn));
		assertEquals(ProductActivity.class.getName(), shadowOf(drive).getNextStartedActivity().getComponent().getClassName());
		drive.finish();

		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		Preferences.getInstance().put("prefs_bluetooth_pre_addr_string", "00:11:22:33:44:55");
		DriveActivity again = drive();
		List<String> started = startedServices();
		assertTrue(started.contains(PullService.class.getName()));
		assertTrue(started.contains(BaiduLocAndWeatherService.class.getName()));
		assertTrue(started.contains(GpsService.class.getName()));
		assertTrue(started.contains(BluetoothService.class.getName()));
		assertNull(again.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag"));

		// Back finishes the screen and stops services, GpsService among them.
		again.onBackPressed();
		assertTrue(again.isFinishing());
		List<String> stopped = new ArrayList<String>();
		Intent service;
		while ((service = shadowOf(app).getNextStoppedService()) != null) {
			stopped.add(service.getComponent().getClassName());
		}
		assertTrue(stopped.contains(GpsService.class.getName()));
		assertFalse(stopped.isEmpty());
	}
}
