/*
 * Drives the car-management, car-details and violation-query screens under Robolectric against the
 * test API server from ServerTestSupport. It checks both what the screens show and what that
 * server stores. Before each test a user is registered on the server and made the application's
 * current user, so every screen loads and saves cars for that account. Small helpers press
 * pickers, choose items in the dialog fragment tagged "base_dialog" and idle the main looper, so
 * each click's posted work runs before the next assertion. Two tests replay late replies against
 * stopped and destroyed screens to check that the loading and picker dialogs survive the
 * lifecycle.
 */
package com.normevan.edog.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.model.CarViolationResultBean;
import com.normevan.edog.model.CarsInfoBean;
import com.normevan.edog.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * My cars and the traffic-violation queries.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest extends ServerTestSupport {

	/**
	 * The server account created before each test; its id ties saved cars and submitted forms to
	 * the signed-in user.
	 */
	private ApiServer.User user;

	@Before
	public void signIn() {
		user = server.addUser("13800000007", "secret");
		// Setting userId on the application singleton is what makes the screens send this user's
		// id, which addsACarToMyCars finds again as u_id on the stored car.
		BaseApplication.getInstance().userId = user.id;
	}

	/** Picks the item at the position in the list of the dialog fragment showing. */
	private static void pick(FragmentActivity activity, int listId, int position) {
		// A dialog must already be showing under the tag "base_dialog"; if none is,
		// findFragmentByTag returns null and getView throws a NullPointerException.
		View dialog = activity.getSupportFragmentManager().findFragmentByTag("base_dialog").getView();
		((ListView) dialog.findViewById(listId)).performItemClick(null, position, position);
		// Item clicks post work to the main looper, so idling here lets the selection land, and
		// any follow-up list appear, before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks Guangdong, Shenzhen (plate 粤B) in the plate picker behind the view. */
	private static void pickShenzhen(FragmentActivity activity, int pickerId) {
		press(activity.findViewById(pickerId));
		// The first pick takes position 1 of the list first shown, and the second takes position 1
		// of the list shown after it; both depend on the order of the picker's data.
		pick(activity, R.id.city_picker_list, 1);
		pick(activity, R.id.city_picker_list, 1);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Stores a car directly on the server, bypassing the UI, so the list and query tests start
	 * with one saved car for this user. editsASavedCar reads the returned map after an edit and
	 * expects the new engine number in it, so it is the server's live record.
	 */
	private Map<String, String> savedCar() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("u_id", user.id);
		params.put("car_address", "广东省");
		params.put("car_city", "深圳市");
		params.put("car_type", "小型汽车");
		params.put("car_endnum", "12345");
		params.put("car_tframenum", "F1");
		params.put("car_engineno", "E1");
		params.put("car_registno", "");
		params.put("id", "");
		return server.saveCar(params);
	}

	@Test
	public void addsACarToMyCars() throws Exception {
		CarManageActivity activity = Robolectric.setupActivity(CarManageActivity.class);
		// The screen opens with a loading dialog under the same "base_dialog" tag; waiting until
		// it is gone keeps pick from grabbing the loading dialog instead of the picker.
		waitFor(() -> !activity.isFinishing() && activity.getSupportFragmentManager().findFragmentByTag("base_dialog") == null);
		pickShenzhen(activity, R.id.vehicle_plate_selector);
		assertEquals("粤B", activity.plateText.getText().toString());
		press(activity.findViewById(R.id.car_type_selector));
		// The car-type picker reuses the city_picker_list id; position 0 is the type asserted
		// below as 小型汽车.
		pick(activity, R.id.city_picker_list, 0);
		type(activity, R.id.car_endnum_edit, "12345");
		type(activity, R.id.car_frame_num_edit, "F1");
		type(activity, R.id.car_engine_num_edit, "E1");
		press(activity.findViewById(R.id.car_submit_button));
		// Saving is asynchronous; the list count reaching 1 shows the save returned and the list
		// reloaded, so server.cars is filled by the time it is read.
		waitFor(() -> activity.carsAdapter.getCount() == 1);
		Map<String, String> car = server.cars.get(0);
		// The stored plate joins the picked prefix 粤B and the typed tail 12345.
		assertEquals("粤B12345", car.get("car_num"));
		assertEquals("小型汽车", car.get("car_type"));
		assertEquals("E1", car.get("car_engineno"));
		assertEquals(user.id, car.get("u_id"));
	}

	@Test
	public void aLateReplyClosesTheLoadingOfAStoppedScreenAndLeavesADestroyedOneAlone() throws Exception {
		ActivityController<CarManageActivity> controller = Robolectric.buildActivity(CarManageActivity.class).setup();
		CarManageActivity activity = controller.get();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("base_dialog") == null);
		// showProgress commits its dialog through posted work, so the looper is idled to attach it
		// before the screen stops.
		activity.showProgress();
		shadowOf(Looper.getMainLooper()).idle();
		// After onSaveInstanceState an ordinary fragment commit throws IllegalStateException, so
		// dismissing the loading here recreates a reply arriving after the user has left.
		controller.pause().saveInstanceState(new Bundle()).stop();
		activity.dismissLoading();
		controller.restart().resume();
		// After restart the loading dialog must be gone and must not come back with the restored
		// state.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("base_dialog"));

		activity.showProgress();
		shadowOf(Looper.getMainLooper()).idle();
		// This half has no assertion; dismissing the loading of a destroyed screen passes as long
		// as nothing throws.
		controller.pause().stop().destroy();
		activity.dismissLoading();
	}

	@Test
	public void aLateCarListOffersThePickerOnReturnToAStoppedScreenAndNothingOnADestroyedOne() throws Exception {
		// A hand-built one-car reply, fed straight to CarsListListener as a late server answer.
		CarsInfoBean cars = new CarsInfoBean();
		cars.data = new ArrayList<CarsInfoBean.CarInfo>();
		cars.data.add(new CarsInfoBean.CarInfo());
		cars.data.get(0).car_num = "粤B12345";
		ActivityController<CarViolationActivity> controller = Robolectric.buildActivity(CarViolationActivity.class).setup();
		CarViolationActivity activity = controller.get();
		activity.showLoading();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().saveInstanceState(new Bundle()).stop();
		// The reply lands while the screen is stopped; the picker may only appear once it resumes,
		// which the idle after restart lets happen.
		new CarsListListener(activity).onResponse(cars);
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		View picker = activity.getSupportFragmentManager().findFragmentByTag("base_dialog").getView();
		// The title 选择车辆 identifies the car picker, not the loading dialog, as the fragment now
		// under "base_dialog".
		assertEquals("选择车辆", ((TextView) picker.findViewById(R.id.title)).getText().toString());

		activity.showLoading();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
		// As above, the destroyed case passes when delivering the reply throws nothing.
		new CarsListListener(activity).onResponse(cars);
	}

	@Test
	public void withoutANetworkTheCarListsFailAndSaySo() throws Exception {
		offline();
		CarManageActivity cars = Robolectric.setupActivity(CarManageActivity.class);
		assertFailed(cars, cars.getString(R.string.network_exception));
		// Clearing recorded toasts keeps the car screen's message from satisfying the next check.
		ShadowToast.reset();
		CarViolationActivity violations = Robolectric.setupActivity(CarViolationActivity.class);
		press(violations.findViewById(R.id.btn_select_car));
		// For the same lost network the violation screen's car list reports server_error rather
		// than network_exception.
		assertFailed(violations, violations.getString(R.string.server_error));
	}

	@Test
	public void editsASavedCarAndTheListReloads() throws Exception {
		Map<String, String> car = savedCar();
		CarManageActivity list = Robolectric.setupActivity(CarManageActivity.class);
		waitFor(() -> list.carsAdapter.getCount() == 1);
		// Position 1, not 0, is the click that opens the only saved car in this list.
		list.carList.performItemClick(null, 1, 1);
		// Capturing the for-result intent lets the test start the details screen itself and later
		// hand the result back for the same request.
		Intent toDetails = shadowOf(list).getNextStartedActivityForResult().intent;
		CarDetailsActivity details = Robolectric.buildActivity(CarDetailsActivity.class, toDetails).setup().get();
		assertEquals("粤B", text(details, R.id.vehicle_plate_text));
		type(details, R.id.car_engine_num_edit, "E2");
		// header_right saves; the screen finishes only after the update returns, hence the wait
		// before checking the result code.
		press(details.findViewById(R.id.header_right));
		waitFor(details::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		assertEquals("E2", car.get("car_engineno"));

		// Returning RESULT_OK to the list triggers a reload, and the wait passes only once the
		// reloaded first item carries E2.
		shadowOf(list).receiveResult(toDetails, Activity.RESULT_OK, null);
		waitFor(() -> "E2".equals(list.carsAdapter.getItem(0).car_engineno));
	}

	/** The result screen opened for the violations of 粤B12345. */
	private static void assertTwoViolations(CarViolationActivity activity) throws Exception {
		// The query runs asynchronously, so the result screen's intent is peeked until it exists
		// and only then taken off the queue.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent toResult = shadowOf(activity).getNextStartedActivity();
		CarViolationResultActivity result = Robolectric.buildActivity(CarViolationResultActivity.class, toResult).setup().get();
		// The server holds two violations for 粤B12345; the first row's points, fine and place are
		// checked as rendered.
		assertEquals(2, result.resultList.getAdapter().getCount());
		View first = result.resultList.getAdapter().getView(0, null, result.resultList);
		assertEquals("粤B12345", ((TextView) first.findViewById(R.id.view_title)).getText().toString());
		assertEquals("6", ((TextView) first.findViewById(R.id.view_fen)).getText().toString());
		assertEquals("200", ((TextView) first.findViewById(R.id.view_money)).getText().toString());
		assertEquals("深南大道科技园路口", ((TextView) first.findViewById(R.id.view_area)).getText().toString());
		// The second violation's handled flag is read from the serialized bean passed in the
		// intent extra.
		assertEquals(1, ((CarViolationResultBean) toResult.getSerializableExtra("car_violation_result_bean_extra")).result.lists.get(1).handled);
	}

	@Test
	public void queriesViolationsByForm() throws Exception {
		CarViolationActivity activity = Robolectric.setupActivity(CarViolationActivity.class);
		pickShenzhen(activity, R.id.btn_select_plate);
		// selectedCity is set once the picked city's details arrive, and the form rows shown below
		// depend on it.
		waitFor(() -> activity.selectedCity != null);
		assertEquals("粤B", text(activity, R.id.tv_province));
		// For this city the form shows only the engine-number row, so a blank engine number is
		// what makes the first submit incomplete.
		assertEquals(View.VISIBLE, activity.engineNumRow.getVisibility());
		assertEquals(View.GONE, activity.classNumRow.getVisibility());
		assertEquals(View.GONE, activity.registNumRow.getVisibility());
		press(activity.findViewById(R.id.btn_select_city));
		pick(activity, R.id.city_picker_list, 0);
		type(activity, R.id.tv_plate_num, "12345");
		press(activity.findViewById(R.id.btn_submit));
		// The refused submit shows a toast and starts no result screen.
		assertEquals("信息不完整！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).peekNextStartedActivity());

		type(activity, R.id.tv_engine_num, "E1");
		press(activity.findViewById(R.id.btn_submit));
		assertTwoViolations(activity);

		// A different plate tail on the same form finds nothing and is answered with the
		// no_violation toast instead of a screen.
		type(activity, R.id.tv_plate_num, "54321");
		press(activity.findViewById(R.id.btn_submit));
		waitFor(() -> activity.getString(R.string.no_violation).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void queriesTheViolationsOfASavedCar() throws Exception {
		savedCar();
		CarViolationActivity activity = Robolectric.setupActivity(CarViolationActivity.class);
		press(activity.findViewById(R.id.btn_select_car));
		// Pressing select car first loads the user's cars; the picker appears only when that reply
		// arrives.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("base_dialog") != null);
		pick(activity, R.id.listview, 0);
		// Picking the saved car fills the plate field with its full number, so the query can be
		// submitted without typing.
		assertEquals("粤B12345", text(activity, R.id.tv_car_num));
		press(activity.findViewById(R.id.btn_submit));
		assertTwoViolations(activity);
	}
}
