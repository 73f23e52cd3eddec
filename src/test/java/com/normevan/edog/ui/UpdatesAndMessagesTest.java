/*
 * Covers the offline camera-data update, the About version check and download, the message list
 * and the pull service under Robolectric, against the `server` of ServerTestSupport. Dialog
 * answers go through confirm, which finds the shown dialog fragment by its tag and taps the first
 * button. Robolectric only records started services. So the tests take the recorded intent and
 * create and start the service themselves.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.speech.SpeechSynthesizer;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.server.ApiServer;
import com.normevan.edog.service.GpsService;
import com.normevan.edog.service.OfflineDataUpdateService;
import com.normevan.edog.service.PullService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Offline camera data, About and the app update, messages and push.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesAndMessagesTest extends ServerTestSupport {

	private Application app;
	private ApiServer.User user;

	@Before
	public void signIn() {
		app = RuntimeEnvironment.getApplication();
		user = server.addUser("13800000008", "secret");
		BaseApplication.getInstance().userId = user.id;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the first (confirm) button of the message dialog showing. */
	private static void confirm(android.support.v4.app.FragmentActivity activity) {
		// No fragment tagged "base_dialog" means a null here, so callers first wait for the data
		// whose arrival opens the dialog.
		activity.getSupportFragmentManager().findFragmentByTag("base_dialog").getView()
				.findViewById(R.id.custom_dialog_firstnbtn).performClick();
		// Runs the work the click posted to the main thread before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void offlineDataIsDownloadedIntoTheCameraDatabase() throws Exception {
		freshDatabase();
		// Granted before GpsService is set up, since the warning step below depends on location
		// fixes reaching it.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		GpsService gps = Robolectric.setupService(GpsService.class);
		Preferences prefs = Preferences.getInstance();
		// Seeds the stored package the screen shows; after the update the id is expected to move
		// from 1 to 2.
		prefs.put("offline_data_version_id", "1");
		prefs.put("offline_data_version", "2026.06");
		prefs.put("offline_data_size", "1000");
		prefs.put("offline_data_date", "2026-06-01");
		OfflineActivity activity = Robolectric.setupActivity(OfflineActivity.class);
		assertEquals("2026.06", text(activity, R.id.text_version));
		assertEquals("1000", text(activity, R.id.text_data_size));
		assertEquals("2026-06-01", text(activity, R.id.text_check_date));

		activity.updateButton.performClick();
		// offlineData is set once the check returns, and only then is there a dialog to confirm.
		waitFor(() -> activity.offlineData != null);
		confirm(activity);
		// The recorded intent is replayed into a service built here and started with flags 0 and
		// start id 1.
		Intent update = shadowOf(app).getNextStartedService();
		assertEquals(OfflineDataUpdateService.class.getName(), update.getComponent().getClassName());
		Robolectric.buildService(OfflineDataUpdateService.class, update).create().startCommand(0, 1);
		waitFor(() -> "2026.12".equals(text(activity, R.id.text_version)));
		assertEquals("2", prefs.getString("offline_data_version_id", null));
		assertEquals("2026-12-01", text(activity, R.id.text_check_date));
		// After the update the button is expected to be enabled again for the next check.
		assertTrue(activity.updateButton.isEnabled());

		// The engine warns of a camera from the package.
		SpeechSynthesizer.spokenTexts.clear();
		fix(31.0, 121.0007, 90, 10);
		// spokenTexts is static and was just cleared, so its first entry is what this fix made the
		// engine say.
		waitFor(() -> !SpeechSynthesizer.spokenTexts.isEmpty());
		assertTrue(SpeechSynthesizer.spokenTexts.get(0).endsWith("电子监控"));
		// Stopped by hand so the service does not keep running into the rest of the test.
		gps.onDestroy();

		// The package just stored is the newest.
		activity.updateButton.performClick();
		waitFor(() -> activity.getString(R.string.offline_data_latest).equals(text(activity, R.id.text_status)));
		// The update intent was already taken off the queue, so null means the second check
		// started no service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void aboutOffersANewerVersionAndInstallsIt() throws Exception {
		AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
		assertEquals("版本号:1.0", text(activity, R.id.version_text));
		activity.findViewById(R.id.bt_check_update).performClick();
		waitFor(() -> activity.versionInfo != null);
		confirm(activity);
		// peek leaves the install intent queued for the next line to take.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.exists());
		// A file as long as versionInfo.size shows the download was complete before the install
		// intent was sent.
		assertEquals(Long.parseLong(activity.versionInfo.size), apk.length());

		// With the server's version id set to 1, the same check is expected to report the latest
		// version.
		server.appVersionId = 1;
		activity.findViewById(R.id.bt_check_update).performClick();
		waitFor(() -> activity.getString(R.string.version_latest).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void messagesAreListedAndThePushToggleStored() throws Exception {
		Map<String, String> item = new HashMap<String, String>();
		item.put("id", "1");
		item.put("u_id", user.id);
		item.put("title", "积分到账");
		item.put("content", "分享获得10积分");
		item.put("time", "2026-12-01");
		// The message belongs to this user, so the list is expected to show exactly this one.
		server.news.add(item);
		MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
		waitFor(() -> activity.messageAdapter.getCount() == 1);
		assertEquals("积分到账", activity.messageAdapter.getItem(0).title);

		activity.pushSwitch.performClick();
		// The default is true, so false can only come from the value the toggle stored.
		assertFalse(Preferences.getInstance().getBoolean("prefs_need_push_boolean", true));
	}

	@Test
	public void pushedMessagesShowAsNotificationsWhilePushIsOn() throws Exception {
		server.pushes.put(user.id, "您有一个新的积分奖励");
		// Built and started by hand, since Robolectric runs no service on its own.
		PullService service = Robolectric.buildService(PullService.class).create().startCommand(0, 1).get();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(notifications).size() == 1);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("您有一个新的积分奖励", shadowOf(shown).getContentText().toString());

		Preferences.getInstance().put("prefs_need_push_boolean", false);
		// Runs main-looper tasks due within one minute; with push now off, the service is expected
		// to stop itself in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
