/*
 * Tests the settings hub, sign-out, the simulated drive and the Bluetooth radar flow on top of
 * DriveTestSupport, which provides app and waitFor. Screens are chained by building each next
 * activity from the intent the previous one recorded. The radar test runs a BluetoothService from
 * the intent the device dialog starts, feeds it text lines through BluetoothServiceAccess, and
 * reads the spoken texts from SpeechSynthesizer.spokenTexts.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.speech.SpeechSynthesizer;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.DriveTestSupport;
import com.normevan.edog.R;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.service.BluetoothServiceAccess;
import com.normevan.edog.service.DrivingSimulator2Service;
import com.normevan.edog.service.GpsService;
import com.normevan.edog.ui.dialog.AlarmDialog;
import com.normevan.edog.ui.dialog.BluetoothDeviceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The settings hub, signing out, the simulated drive and the Bluetooth radar detector.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends DriveTestSupport {

	private static final String RADAR = "00:11:22:33:44:55";

	@Test
	public void everyEntryOpensItsScreen() {
		SettingActivity hub = Robolectric.setupActivity(SettingActivity.class);
		// ids and screens are parallel arrays: entry i must open screens[i], so both must change
		// together.
		int[] ids = { R.id.aboutView, R.id.mineView, R.id.feedbackView, R.id.offlineView, R.id.messageView, R.id.productView,
				R.id.manageView, R.id.violationView, R.id.selfdomView, R.id.baiduMapView };
		Class<?>[] screens = { AboutActivity.class, MineActivity.class, FeedbackActivity.class, OfflineActivity.class,
				MessageActivity.class, ProductActivity.class, CarManageActivity.class, CarViolationActivity.class,
				SelfdomActivity.class, BaiduMapActivity.class };
		for (int i = 0; i < ids.length; i++) {
			hub.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
		// The back entry finishes the hub itself rather than opening a screen.
		hub.findViewById(R.id.backView).performClick();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void theAccountScreenOpensThePointsRules() {
		DriveActivity drive = Robolectric.setupActivity(DriveActivity.class);
		drive.findViewById(R.id.button_settings).performClick();
		SettingActivity hub = Robolectric.buildActivity(SettingActivity.class, shadowOf(drive).getNextStartedActivity()).setup().get();
		hub.findViewById(R.id.mineView).performClick();
		MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		mine.findViewById(R.id.layout_rule).performClick();
		RuleActivity rules = Robolectric.buildActivity(RuleActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
		assertEquals("积分规则", ((TextView) rules.findViewById(R.id.txt_title)).getText().toString());
		rules.findViewById(R.id.back_view).performClick();
		assertTrue(rules.isFinishing());
	}

	@Test
	public void signingOutForgetsTheUser() throws Exception {
		// A user id is stored first, so sign-out has something to clear.
		Preferences.getInstance().put("prefs_user_id_string", BaseApplication.getInstance().userId);
		SettingActivity hub = Robolectric.setupActivity(SettingActivity.class);
		hub.findViewById(R.id.exitButton).performClick();
		// Sign-out leaves an empty string rather than removing the key; a removed key would return
		// the null default.
		assertEquals("", Preferences.getInstance().getString("prefs_user_id_string", null));
		assertNull(BaseApplication.getInstance().userId);
		Intent login = shadowOf(hub).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login intent must carry FLAG_ACTIVITY_CLEAR_TASK.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		// Sign-out also stops GpsService.
		assertEquals(GpsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void theHubStartsASimulatedDriveThatTheDriveScreenShows() throws Exception {
		DriveActivity drive = Robolectric.setupActivity(DriveActivity.class);
		SettingActivity hub = Robolectric.setupActivity(SettingActivity.class);
		hub.findViewById(R.id.simulationButton).performClick();
		assertTrue(hub.isFinishing());
		Intent simulation = shadowOf(app).getNextStartedService();
		// Other services may be started first, so the queue is drained until the simulator's
		// intent appears; if it never does, the null intent fails the loop.
		while (!DrivingSimulator2Service.class.getName().equals(simulation.getComponent().getClassName())) {
			simulation = shadowOf(app).getNextStartedService();
		}
		// The service is run by hand from the captured intent, with flags 0 and start id 1.
		Robolectric.buildService(DrivingSimulator2Service.class, simulation).create().startCommand(0, 1);
		// Three seconds of looper time let the simulation reach the drive screen, which then shows
		// its container, a progress bar with maximum 20 and speed 72.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(android.view.View.VISIBLE, drive.findViewById(R.id.layout_container).getVisibility());
		assertEquals(20, ((android.widget.ProgressBar) drive.findViewById(R.id.progressBar)).getMax());
		assertEquals("72", drive.speedView.getText().toString());
	}

	/** Picks the radar in the device dialog the drive screen's radar button opens. */
	private Intent pickRadar(DriveActivity drive) {
		drive.findViewById(R.id.button_bluetooth).performClick();
		BluetoothDeviceDialog dialog = (BluetoothDeviceDialog) ShadowDialog.getLatestDialog();
		// Discovery is faked by broadcasting ACTION_FOUND with a shadow device for RADAR; idling
		// lets the dialog list it at position 0.
		Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
		found.putExtra(BluetoothDevice.EXTRA_DEVICE, ShadowBluetoothDevice.newInstance(RADAR));
		app.sendBroadcast(found);
		shadowOf(Looper.getMainLooper()).idle();
		ListView devices = (ListView) dialog.findViewById(R.id.bluetooth_dialogbody);
		devices.performItemClick(null, 0, 0);
		// As in the simulation test, earlier service starts are skipped until BluetoothService's
		// appears.
		Intent service = shadowOf(app).getNextStartedService();
		while (!BluetoothService.class.getName().equals(service.getComponent().getClassName())) {
			service = shadowOf(app).getNextStartedService();
		}
		return service;
	}

	@Test
	public void theDeviceDialogOpensWithoutBluetoothAndAgain() {
		// With Bluetooth unsupported, the dialog must still open, and survive being dismissed,
		// shown and dismissed again.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		SettingActivity hub = Robolectric.setupActivity(SettingActivity.class);
		hub.bluetoothToggle.performClick();
		BluetoothDeviceDialog dialog = (BluetoothDeviceDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		dialog.show();
		dialog.dismiss();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void theRadarConnectsAndItsAlarmsAreAnnounced() throws Exception {
		// With the adapter disabled, the radar button starts the system request to enable
		// Bluetooth.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		DriveActivity drive = Robolectric.setupActivity(DriveActivity.class);
		drive.findViewById(R.id.button_bluetooth).performClick();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(drive).getNextStartedActivity().getAction());

		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		Intent start = pickRadar(drive);
		assertEquals(RADAR, start.getStringExtra("extra_device_addr_string"));
		BluetoothService radar = Robolectric.buildService(BluetoothService.class, start).create().startCommand(0, 1).get();
		// A connection shows as a broadcast with this action and a true
		// extra_bluetooth_connect_boolean.
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(sent -> "android.intent.action.BLUETOOTH_CONNECT".equals(sent.getAction())
						&& sent.getBooleanExtra("extra_bluetooth_connect_boolean", false)));
		assertTrue(BluetoothService.connected);
		// After connecting, the device address is kept in preferences.
		assertEquals(RADAR, Preferences.getInstance().getString("prefs_bluetooth_pre_addr_string", null));

		SpeechSynthesizer.spokenTexts.clear();
		// Each line is one alarm: K1 is spoken and also shown in an AlarmDialog.
		BluetoothServiceAccess.send(radar, "K1\n");
		waitFor(() -> !SpeechSynthesizer.spokenTexts.isEmpty());
		assertEquals("注意，K波段雷达测速", SpeechSynthesizer.spokenTexts.get(0));
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlarmDialog);
		assertEquals("K1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alarm_dialog_text_value)).getText().toString());
		// K2 and CON, sent right after, add no speech. The sleep gives the service's reader time
		// to handle them before the looper is idled.
		BluetoothServiceAccess.send(radar, "K2\nCON\n");
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, SpeechSynthesizer.spokenTexts.size());
		// After ten seconds of looper time, a Ka alarm is spoken again with its own text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		BluetoothServiceAccess.send(radar, "Ka1\n");
		waitFor(() -> SpeechSynthesizer.spokenTexts.size() == 2);
		assertEquals("注意，KA波段雷达测速", SpeechSynthesizer.spokenTexts.get(1));

		SettingActivity hub = Robolectric.setupActivity(SettingActivity.class);
		// The hub's toggle shows the connection, and clicking it stops BluetoothService.
		assertTrue(hub.bluetoothToggle.isChecked());
		hub.bluetoothToggle.performClick();
		assertEquals(BluetoothService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The service was built directly, so it is destroyed by hand; that clears connected.
		radar.onDestroy();
		assertFalse(BluetoothService.connected);
	}
}
