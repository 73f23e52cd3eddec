/*
 * Exercises the point screens against the test server. Each test has a signed-in user, a fresh
 * local database and a running GpsService whose position the tests set with fix(). Points are
 * seeded either on the server through serverPoint or in the local DAO. The tests then drive the
 * list activities, dialogs and detail screens, and check both the server's point list and the
 * local row counts by status. Setup grants location permission and sets the user id before the GPS
 * service or any screen starts.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.server.ApiServer;
import com.normevan.edog.service.GpsService;
import com.normevan.edog.sync.LocalDataHelper;
import com.normevan.edog.sync.YouBiteDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.HashMap;
import java.util.Map;

/**
 * Reporting and managing points: my records, lat/long points, custom points, offline upload.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends ServerTestSupport {

	/**
	 * The application, used for permissions and the DAO and upload helper instances.
	 */
	private Application app;
	private ApiServer.User user;
	/**
	 * The service set up before each test and destroyed after it, so it never outlives a test.
	 */
	private GpsService gps;

	@Before
	public void signInAndDrive() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The permission is granted before the GPS service is set up, so it is already in place
		// when the service starts.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		user = server.addUser("13800000005", "secret");
		BaseApplication.getInstance().userId = user.id;
		// Each test starts from a fresh local database, so rows() counts only what the test itself
		// stored.
		freshDatabase();
		gps = Robolectric.setupService(GpsService.class);
	}

	@After
	public void stopDriving() {
		gps.onDestroy();
	}

	/**
	 * Adds a server-side point for this user at latitude 30.0 and the given longitude; the other
	 * fields are fixed. type2 decides which screen lists it: the deletion test shows a lat/long
	 * point on AddPointActivity and a custom one on AddCustomActivity. The returned map is what
	 * the tests later look for in server.points.
	 */
	private Map<String, String> serverPoint(String type1, String type2, String lon) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", user.id);
		params.put("type1", type1);
		params.put("detailtype", "固定测速");
		params.put("speed", "60");
		params.put("direction", "单向");
		params.put("latitude", "30.0");
		params.put("longitude", lon);
		params.put("type2", type2);
		params.put("name", "学校门口");
		params.put("diff_latitude", "0.0");
		params.put("diff_longitude", "0.002");
		params.put("begin_angle", "90");
		params.put("end_angle", "90");
		return server.addPoint(params);
	}

	/**
	 * Positions count header views, which is why the tests click 1 for the first record. The main
	 * looper is then idled so that work posted by the click has run before the test looks.
	 */
	private static void clickItem(ListView list, int position) {
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myRecordsAreGroupedWithTheScoreAndDeletedInEditMode() throws Exception {
		user.total = 30;
		serverPoint("照相信息", "经纬", "120.1");
		Map<String, String> safety = serverPoint("安全信息", "自定义", "120.2");
		AddRecordActivity activity = Robolectric.setupActivity(AddRecordActivity.class);
		// The two seeded points have different type1 values and so form two groups; the safety
		// group comes first, at index 0.
		waitFor(() -> activity.recordAdapter.getGroupCount() == 2);
		// The header shows the user's total of 30 set above.
		assertEquals("30", activity.headerText.getText().toString());
		assertEquals("安全信息", activity.recordAdapter.getGroupName(0));

		// Switches to edit mode before the delete button of the first child in group 0, the safety
		// point, is clicked.
		activity.findViewById(R.id.switch_add_points).performClick();
		// getChildView is called directly to obtain that child's view, instead of finding it in
		// the laid-out list.
		activity.recordAdapter.getChildView(0, 0, true, null, activity.recordList)
				.findViewById(R.id.button_delete).performClick();
		// The deletion reaches the server; afterwards one point is left, and only its group
		// remains.
		waitFor(() -> !server.points.contains(safety));
		assertEquals(1, server.points.size());
		assertEquals(1, activity.recordAdapter.getGroupCount());
	}

	/**
	 * Adds the current fix on the lat/long screen, drives on 386 m, and saves it as a fixed camera
	 * limited to 50 in one direction.
	 */
	@Test
	public void aLatLongPointIsStoredAndUploaded() throws Exception {
		AddPointActivity activity = Robolectric.setupActivity(AddPointActivity.class);
		// Waits for the dialog shown on start to close before the screen is used.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		activity.headerButton.performClick();
		// With no fix yet, the add button only shows the get_location_slowly toast and adds
		// nothing.
		assertEquals(activity.getString(R.string.get_location_slowly), ShadowToast.getTextOfLatestToast());

		fix(30.0, 120.0, 90, 15);
		activity.headerButton.performClick();
		assertEquals(1, activity.adapter.getCount());
		// Each fix moves 0.002 degrees east at latitude 30, about 193 m (0.002 × 111 320 m × cos
		// 30°); two of them give the 386 m the method comment names.
		fix(30.0, 120.002, 90, 15);
		fix(30.0, 120.004, 90, 15);
		// Opens the added entry, past the header, and the taps below choose its type and confirm.
		clickItem(activity.listView, 1);
		tap(R.id.photo_info);
		tap(R.id.option_3);
		tap(R.id.option_2);
		tap(R.id.radio1);
		tap(R.id.confirm_button);
		// The test takes a local row with status 1 as uploaded, and only then checks what the
		// server holds.
		waitFor(() -> rows("status", 1) == 1);
		assertEquals(1, server.points.size());
		// The server reports the detail type under the key detaitype.
		assertEquals("固定测速", server.points.get(0).get("detaitype"));
		assertEquals("50", server.points.get(0).get("speed"));
	}

	/** Names a point in the input dialog the add button opens. */
	private static void addCustomPoint(AddCustomActivity activity, String name) {
		// The name is typed into the latest dialog, so no other dialog may appear between the
		// click and the typing.
		activity.headerButton.performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.custom_text)).setText(name);
		tap(R.id.input_confirm_button);
	}

	@Test
	public void aCustomPointIsAddedAtTheFixAndSavedFromItsDetail() throws Exception {
		AddCustomActivity activity = Robolectric.setupActivity(AddCustomActivity.class);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		addCustomPoint(activity, "学校门口");
		// Without a fix, confirming a name only produces the add_custom_location_empty toast.
		assertEquals(activity.getString(R.string.add_custom_location_empty), ShadowToast.getTextOfLatestToast());
		fix(30.0, 120.0, 90, 15);
		addCustomPoint(activity, "学校门口");
		assertEquals(1, activity.adapter.getCount());

		clickItem(activity.listView, 1);
		// The detail screen is started for a result, so its intent is taken from the for-result
		// record.
		Intent toDetail = shadowOf(activity).getNextStartedActivityForResult().intent;
		AddCustomDetailActivity detail = Robolectric.buildActivity(AddCustomDetailActivity.class, toDetail).setup().get();
		assertEquals("学校门口", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
		press(detail.findViewById(R.id.long_press_btn_add));
		saveElectronicCameraFourWays(R.id.safety_info);
		// The point saved from the detail screen reaches the server as a custom point.
		assertEquals("自定义", server.points.get(0).get("type2"));

		// A point the server holds is changed there, and the list reloads.
		AddCustomActivity list = Robolectric.setupActivity(AddCustomActivity.class);
		// A fresh list screen loads four records here, and the server still holds four after the
		// edit below, so the edit changes a point rather than adding one.
		waitFor(() -> list.adapter.getCount() == 4);
		clickItem(list.listView, 1);
		Intent toServerDetail = shadowOf(list).getNextStartedActivityForResult().intent;
		AddCustomDetailActivity serverDetail = Robolectric.buildActivity(AddCustomDetailActivity.class, toServerDetail).setup().get();
		press(serverDetail.findViewById(R.id.long_press_btn_add));
		tap(R.id.safety_info);
		tap(R.id.option_22);
		tap(R.id.confirm_button);
		waitFor(serverDetail::isFinishing);
		// The detail screen finishes with RESULT_OK once the server accepted the change.
		assertEquals(Activity.RESULT_OK, shadowOf(serverDetail).getResultCode());
		assertEquals(4, server.points.size());
		// The detail was built separately, so its result is handed to the list by hand; the list
		// then reloads, and its first record shows the new detail type.
		shadowOf(list).receiveResult(toServerDetail, Activity.RESULT_OK, null);
		waitFor(() -> "学校路段".equals(list.adapter.getRecord(0).detaitype));
	}

	/** The delete button of the list's first point, as the screen shows it in edit mode. */
	private static View deleteButton(ListView list) {
		// Pending main-looper work runs first, so the rows reflect the edit-mode switch.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt indexes laid-out rows, header views included, so skipping them gives the
		// first point's row.
		View button = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.button_delete);
		// If edit mode did not switch on, the button is hidden and the test fails here.
		assertTrue(button.isShown());
		return button;
	}

	@Test
	public void deletingAServerPointReachesTheServerAndALocalOneOnlyTheList() throws Exception {
		Map<String, String> latLong = serverPoint("照相信息", "经纬", "120.3");
		serverPoint("照相信息", "自定义", "120.4");
		AddPointActivity points = Robolectric.setupActivity(AddPointActivity.class);
		// Only the lat/long point is listed here; the custom one belongs to the other screen.
		waitFor(() -> points.adapter.getCount() == 1);
		fix(30.0, 120.0, 90, 15);
		// A local point at the fix is added, so it is the first entry that gets deleted next.
		points.headerButton.performClick();
		points.toggleSwitch.performClick();
		deleteButton(points.listView).performClick();
		assertEquals(1, points.adapter.getCount());
		// Deleting the local entry leaves both server points in place.
		assertEquals(2, server.points.size());
		// The first entry is now the server's lat/long point, and deleting it removes it on the
		// server.
		deleteButton(points.listView).performClick();
		waitFor(() -> !server.points.contains(latLong));
		assertEquals(0, points.adapter.getCount());

		AddCustomActivity custom = Robolectric.setupActivity(AddCustomActivity.class);
		waitFor(() -> custom.adapter.getCount() == 1);
		custom.toggleSwitch.performClick();
		deleteButton(custom.listView).performClick();
		waitFor(() -> server.points.isEmpty());
		assertEquals(0, custom.adapter.getCount());
	}

	@Test
	public void pointsSavedOfflineAreUploadedWhenTheHelperRegisters() throws Exception {
		// Builds a local point with a negative id and status -2, the state that this test's upload
		// picks up.
		AddDataBean point = new AddDataBean();
		point.id = -7;
		point.type = "电子监控";
		point.begin_latitude = 30.0;
		point.begin_longitude = 120.5;
		point.begin_angle = "90";
		point.end_angle = "90";
		point.status = -2;
		YouBiteDao.getInstance(app).insertData(point);
		// The insert is waited for before uploading, so the upload finds the pending row.
		waitFor(() -> rows("status", -2) == 1);

		LocalDataHelper.getInstance(app).uploadPendingData();
		// After the upload the row's status becomes 1 and the server holds the point. The server
		// record has type1-style type 安全信息, while the bean's own type arrives as the detail type.
		waitFor(() -> rows("status", 1) == 1);
		assertEquals(1, server.points.size());
		assertEquals("安全信息", server.points.get(0).get("type"));
		assertEquals("电子监控", server.points.get(0).get("detaitype"));
	}
}
