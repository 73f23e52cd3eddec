/*
 * Runs the main driving screen. It shows speed, heading, compass and today's distance, taken
 * either from real GPS fixes or from a driving simulator service's broadcasts, and it hosts the
 * warning and add-data dialogs. Real fixes come through locationListener and simulated ones
 * through simulatorReceiver, and both end in onLocationChanged. That method updates the views and
 * the distance and restarts a five-second timeout that zeroes the speed. The static simulating
 * flag picks the source, and paused blocks fragment changes while state is saved. On a fresh
 * start, onInit launches the background services, a Bluetooth auto-connect and the network checks.
 */
package com.normevan.edog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.control.bluetooth.BluetoothHelper;
import com.normevan.edog.control.bluetooth2.Bluetooth2Manager;
import com.normevan.edog.control.tts.TtsManager;
import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.CarsInfoBean;
import com.normevan.edog.model.CarsInfoBean.CarInfo;
import com.normevan.edog.model.CarViolationResultBean;
import com.normevan.edog.model.OfflineDataBean;
import com.normevan.edog.net.ApiClient;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.sync.LocalDataHelper;
import com.normevan.edog.sync.YouBiteDao;
import com.normevan.edog.service.BaiduLocAndWeatherService;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.service.DrivingSimulator2Service;
import com.normevan.edog.service.GpsService;
import com.normevan.edog.service.OfflineDataUpdateService;
import com.normevan.edog.service.PullService;
import com.normevan.edog.ui.dialog.AdapterDialogFragment;
import com.normevan.edog.ui.dialog.AdapterDialogFragment.DialogType;
import com.normevan.edog.ui.dialog.BluetoothDeviceDialog;
import com.normevan.edog.ui.dialog.DialogActionListener;
import com.normevan.edog.ui.dialog.DialogClickListener;
import com.normevan.edog.ui.dialog.GpsWarnDialogFragment;
import com.normevan.edog.ui.dialog.GpsWarnListener;
import com.normevan.edog.ui.dialog.MessageDialog;
import com.normevan.edog.ui.dialog.ThreeButtonDialogFragment;
import com.normevan.edog.ui.dialog.ThreeButtonListener;
import com.normevan.edog.ui.views.CompassView;
import com.normevan.edog.ui.views.CompassView.Direction;
import com.normevan.edog.ui.views.DirChangeListener;
import com.normevan.edog.ui.views.PowerSavingLayout;
import com.normevan.edog.ui.views.SpeedBoard;
import com.normevan.edog.util.ActivityLauncher;
import com.normevan.sdk.log.Logger;
import com.normevan.sdk.utils.AppUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Receives the callbacks of its own dialogs: the message alerts, the three-button edit dialog, the
 * GPS warning and the add-data dialogs.
 */
public class DriveActivity extends BaseActivity implements DialogClickListener, ThreeButtonListener, GpsWarnListener,
		DialogActionListener {

	private CompassView compassView;
	private Button queryButton;
	private Button settingsButton;
	private Button hudButton;
	private Button zoomButton;
	private Button faqButton;
	ToggleButton bluetoothToggle;
	private ToggleButton gpsToggle;
	private TextView distanceView;
	private TextView directionView;
	ToggleButton broadcastToggle;
	ToggleButton powerSavingToggle;
	private View overlayView;
	SpeedBoard speedBoard;
	TextView speedView;
	private BaseApplication app;

	private SensorManager sensorManager;
	private LocationManager locationManager;

	private FrameLayout container;

	/**
	 * The fix before lastLocation. Distance is added only once both are set, so the first fix
	 * after a reset adds nothing.
	 */
	private Location previousLocation;

	/**
	 * Newest fix handled by onLocationChanged. It is cleared when a simulation stops or restarts,
	 * so the jump between sources is not counted as distance.
	 */
	private Location lastLocation;

	/**
	 * Meters driven today. It is persisted under driving_count only for real fixes and is reloaded
	 * by loadDrivingCount.
	 */
	private float drivingDistance;

	/**
	 * True when the activity is recreated from saved state, which makes onInit skip its one-time
	 * startup work.
	 */
	private boolean restoredState;

	/**
	 * When false, orientation is locked to portrait while simulating. Both onResume and
	 * applyDriveState check it.
	 */
	private boolean autoRotate = true;

	private boolean testMode = false;

	/**
	 * Lets onDataSaved store data even while simulating.
	 */
	private boolean editing = false;

	/**
	 * Chooses Bluetooth2Manager over BluetoothDeviceDialog and enables its lifecycle calls in
	 * onStart, onActivityResult and onDestroy.
	 */
	private boolean bluetoothMode = false;

	TtsManager ttsManager;

	/**
	 * current gps location.
	 */
	Location currentLocation;

	/**
	 * Posts gpsTimeoutTask to run after 5000 ms on the activity's handler.
	 */
	private void scheduleGpsTimeout() {
		handler.postDelayed(gpsTimeoutTask, 5000);
	}

	/**
	 * Removing the pending task first keeps only one timeout queued, so each fix pushes the
	 * deadline 5 s forward. A gap of more than 5 s between fixes zeroes the speed.
	 */
	private void resetGpsTimeout() {
		handler.removeCallbacks(gpsTimeoutTask);
		scheduleGpsTimeout();
	}

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that constructs the
	 * activity.
	 */
	Handler handler = new Handler();

	/**
	 * Set in onSaveInstanceState and cleared in onResume. While true, the GPS warning is neither
	 * shown nor dismissed, because fragment transactions committed after state saving throw
	 * IllegalStateException.
	 */
	boolean paused = false;

	Runnable gpsTimeoutTask = new Runnable() {

		@Override
		public void run() {
			// no location within the timeout: show the car as standing.
			speedBoard.setSpeed(0);
			speedView.setText("0");
		}

	};

	/**
	 * Closes the three-button edit dialog if it is shown. onButtonClick calls this after every
	 * button press.
	 */
	private void dismissEditDialog() {
		DialogFragment threeButtonDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("edit_dialog_tag");
		if (threeButtonDialog != null)
			threeButtonDialog.dismiss();
	}

	/**
	 * Finds the warning by the tag that showGpsDialog gave it, and does nothing while paused.
	 */
	final void dismissGpsDialog() {
		if (!paused) {
			DialogFragment gpsWarnDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("gps_tag");
			if (gpsWarnDialog != null) {
				gpsWarnDialog.dismiss();
			}
		}
	}

	/**
	 * Stored version id of the offline data, falling back to a bundled resource string when none
	 * was saved. fetchOfflineDataVersion sends it to the server.
	 */
	private String getOfflineDataVersion() {
		return Preferences.getInstance().get("offline_data_version_id",
				getString(R.string.drive_last_offline_data_version));
	}

	LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// Stored before the simulation check, so add-data requests keep using the real
			// position even while a simulation drives the display.
			currentLocation = location;
			// While simulating, real fixes must not move the display or the distance. The
			// simulator's broadcasts do that through applyDriveState.
			if (simulating) {
				return;
			}
			DriveActivity.this.onLocationChanged(location, false);
		}

		@Override
		public void onProviderDisabled(String provider) {
			// no op.
		}

		@Override
		public void onProviderEnabled(String provider) {
			// no op.
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// no op.
		}

	};

	/**
	 * Takes the TtsManager singleton with the application context rather than the activity.
	 */
	private void initController() {
		ttsManager = TtsManager.getInstance(getApplicationContext());
	}

	/**
	 * On a fresh start, runs the violation query at most once per calendar month.
	 */
	private void checkAutoIllegalQuery() {
		String oldMonth = Preferences.getInstance().get("prefs_last_auto_illegal_query_month", "");
		GregorianCalendar calendar = new GregorianCalendar();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		// The key is the year, a space and the zero-based Calendar month, so January gives the
		// year followed by " 0". Any change of month makes it differ from the value saved by
		// saveAutoQueryMonth.
		String currentMonth = new StringBuilder(String.valueOf(year)).append(" ").append(month).toString();
		Logger.info(this, "autoIllegalQuery cur=" + currentMonth + " old=" + oldMonth);
		if (!currentMonth.equals(oldMonth)) {
			runAutoIllegalQuery(currentMonth);
		}
	}

	/**
	 * Static, so it is shared by every instance and survives recreation. onInit resets it on a
	 * fresh start, and applyDriveState sets it from simulator broadcasts.
	 */
	static boolean simulating;

	/**
	 * construct a {@link AddDataBean} from current location.
	 */
	private AddDataBean buildAddDataBean(long id) {
		// Works on a copy of the fix. Callers check currentLocation for null first, because the
		// copy constructor needs a location.
		Location loc = new Location(currentLocation);
		AddDataBean addDataBean = new AddDataBean();
		addDataBean.begin_latitude = loc.getLatitude();
		addDataBean.begin_longitude = loc.getLongitude();
		// The bearing in degrees is truncated to an int and used as both the start and end angle,
		// so 39.8 becomes "39".
		addDataBean.begin_angle = "" + (int) loc.getBearing();
		addDataBean.end_angle = "" + (int) loc.getBearing();
		addDataBean.id = id;
		// getSpeed is in meters per second and is truncated, so 13.9 m/s becomes 13.
		addDataBean.rate_limiting = (int) loc.getSpeed();
		return addDataBean;
	}

	/**
	 * The distance is already in kilometers; callers divide meters by 1000.
	 */
	private void showDistanceKm(float distance) {
		distanceView.setText(getString(R.string.drive_distance_km, distance));
	}

	/**
	 * query illegal record using {@link CarsInfoBean}.
	 */
	private void queryCarInfo(CarsInfoBean carsInfoBean, final String month) {
		// A missing or empty car list ends the chain without saving the month, so the query runs
		// again on the next fresh start.
		if (carsInfoBean == null || carsInfoBean.data == null || carsInfoBean.data.size() < 1) {
			return;
		}
		// Only the first car in the list is queried.
		CarInfo info = carsInfoBean.data.get(0);
		ApiClient.getInstance(this).getIllegalRecords(info.id, new Response.Listener<CarViolationResultBean>() {

			@Override
			public void onResponse(CarViolationResultBean response) {
				// The month is recorded only after a records response arrives.
				saveAutoQueryMonth(month);
			}

		}, null);
	}

	/**
	 * Hands the server's offline data description to OfflineDataUpdateService as an extra.
	 */
	private void startOfflineUpdate(OfflineDataBean offlineData) {
		Intent intent = new Intent(this, OfflineDataUpdateService.class);
		intent.putExtra("extra_offline_data_bean", offlineData);
		startService(intent);
	}

	/**
	 * Shows the gps alert. An old alert is replaced by the new one.
	 */
	final void showGpsDialog(String type, String distance, String warnMsg, int typeImgId, int warnImgId, AddDataBean bean) {
		if (paused)
			return;
		// Each call builds a new fragment, so an UPDATE broadcast shows fresh text and images.
		GpsWarnDialogFragment gpsDialog = GpsWarnDialogFragment.newInstance(0, 0, false, type, distance, warnMsg, typeImgId,
				warnImgId, bean);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// The gps_tag tag is how dismissGpsDialog, showGpsDialogIfIdle and onBackPressed find the
		// warning.
		ft.replace(R.id.frameLayout_container, gpsDialog, "gps_tag");
		ft.commit();
	}

	/**
	 * @param enabled
	 *            true to show the progress overlay.
	 */
	private void updateProgressBar(boolean enabled, int time, int max) {
		// Shows or hides the simulation overlay. time and max are the simulator's remaining and
		// total times, so 30 of 120 fills a quarter of the bar.
		View container = findViewById(R.id.layout_container);
		ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar);
		if (container != null) {
			if (enabled) {
				container.setVisibility(View.VISIBLE);
				bar.setVisibility(View.VISIBLE);
				// Tapping the overlay reaches the layout_container case of clickListener, which
				// stops the simulator service.
				container.setOnClickListener(clickListener);
				bar.setMax(max);
				bar.setProgress(time);
			} else {
				if (container != null) {
					container.setVisibility(View.INVISIBLE);
				}
				if (bar != null) {
					bar.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Applies one simulator broadcast. A remaining value below zero means the run ended, zero
	 * means it just started over, and a positive value continues the run.
	 */
	private void applyDriveState(boolean enabled, Location last, int remaining, int total) {
		// Set first, because the orientation choice and updateProgressBar both read the new value.
		simulating = enabled;
		if (simulating) {
			// During a simulation only autoRotate decides the orientation; after it, the
			// lock-screen preference does, as in onResume.
			if (autoRotate == false) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (Preferences.getInstance().get("setting_lock_screen", false)) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
		updateProgressBar(simulating, remaining, total);
		if (remaining < 0) {
			// stopped
			speedBoard.setSpeed(0);
			speedView.setText("0");
			lastLocation = null;
			previousLocation = null;
			// Reloads today's persisted real distance and drops what the simulation added, since
			// simulated fixes are never saved.
			loadDrivingCount();
		} else {
			// running
			if (remaining == 0) {
				// reset
				lastLocation = null;
				previousLocation = null;
				// A restarted run counts from zero kilometers on the display.
				drivingDistance = 0;
				speedBoard.setSpeed(0);
				speedView.setText("0");
			}
			// Passes enabled as sim, so a running simulation does not write its distance to
			// preferences.
			onLocationChanged(last, enabled);
		}
	}

	/**
	 * Removes any open add-data dialog and shows the new one in the same transaction. The add_data
	 * back-stack entry lets onDataSaved and onBackPressed close it.
	 */
	private void showAdapterDialog(DialogType type, AddDataBean bean) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack("add_data");
		AdapterDialogFragment newFragment = AdapterDialogFragment.newInstance(type, bean);
		newFragment.show(ft, "dialog");
	}

	/**
	 * Used for SHOW broadcasts and leaves an existing warning untouched. UPDATE broadcasts call
	 * showGpsDialog instead, which replaces it.
	 */
	final void showGpsDialogIfIdle(String type, String distance, String warnMsg, int typeImgId, int warnImgId, AddDataBean bean) {
		if (paused)
			return;
		DialogFragment gpsDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("gps_tag");
		if (gpsDialog == null) {
			showGpsDialog(type, distance, warnMsg, typeImgId, warnImgId, bean);
		}
	}

	/**
	 * opens the add-data dialog for the given bean.
	 */
	private void onAddDataRequested(AddDataBean curBean) {
		// For real driving the bean is rebuilt from the current fix, keeping only its id. While
		// simulating, the dialog's bean is used unchanged.
		if (!simulating) {
			if (currentLocation == null) {
				Toast.makeText(this, R.string.drive_warn_gps_ready, Toast.LENGTH_SHORT).show();
				return;
			}
			curBean = buildAddDataBean(curBean.id);
		}

		showAdapterDialog(DialogType.SimpleMain, curBean);
	}

	private void promptAddData(AddDataBean bean) {
		showAddDataAlert(bean);
	}

	/**
	 * Saving the month stops checkAutoIllegalQuery from querying again until the month changes.
	 */
	private void saveAutoQueryMonth(String month) {
		Preferences.getInstance().put("prefs_last_auto_illegal_query_month", month);
	}

	/**
	 * Shown with the bean from a warning; its buttons report back through onButtonClick.
	 */
	private void showEditDialog(AddDataBean bean) {
		ThreeButtonDialogFragment dialog = ThreeButtonDialogFragment.newInstance(0, 0, bean);
		dialog.show(getSupportFragmentManager(), "edit_dialog_tag");
	}

	private void runAutoIllegalQuery(String month) {
		Logger.info(this, "doAutoIllegalQuery");
		queryCarsInfo(month);
	}

	/**
	 * First step of the monthly query: fetches the user's cars, then queryCarInfo requests the
	 * first car's violation records.
	 */
	private void queryCarsInfo(final String month) {
		ApiClient.getInstance(this).getCarsInfo(BaseApplication.getInstance().userId,
				new Response.Listener<CarsInfoBean>() {

					@Override
					public void onResponse(CarsInfoBean response) {
						queryCarInfo(response, month);
					}

				}, null);
	}

	/**
	 * Shared by every view wired in setListeners and by the simulation overlay.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_query_data:
				startTestDrive();
				break;
			case R.id.button_hud:
				ActivityLauncher.startActivity(DriveActivity.this, HUDActivity.class);
				break;
			case R.id.button_zoom:
				dismissGpsDialog();
				break;
			case R.id.button_faq:
				ActivityLauncher.startActivity(DriveActivity.this, FaqActivity.class);
				break;
			case R.id.button_power_saving:
				// Persists the toggle so onResume can restore it, then applies it to the root
				// layout.
				if (powerSavingToggle.isChecked()) {
					Preferences.getInstance().put("setting_power_saving_mode", true);
				} else {
					Preferences.getInstance().put("setting_power_saving_mode", false);
				}
				((PowerSavingLayout) overlayView).setActivateState(powerSavingToggle.isChecked());
				break;
			case R.id.button_broadcast:
				if (broadcastToggle.isChecked()) {
					setBroadcastMode(true);
				} else {
					setBroadcastMode(false);
				}
				break;
			case R.id.button_bluetooth:
				// The toggle is unchecked right away, so it acts as a button. Its enabled state,
				// not its checked state, reflects the connection.
				connectBluetooth();
				bluetoothToggle.setChecked(false);
				break;
			case R.id.button_gps:
				ensureGpsEnabled();
				break;
			case R.id.button_settings:
				ActivityLauncher.startActivity(DriveActivity.this, SettingActivity.class);
				break;
			// The overlay is shown only while simulating; stopping the service ends the run.
			case R.id.layout_container:
				// stop the running simulation.
				stopService(new Intent(getApplicationContext(), DrivingSimulator2Service.class));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Opens the system location settings with request code 2, but only when GPS is off.
	 * updateGpsToggle in onResume then disables the toggle once GPS is on.
	 */
	final void ensureGpsEnabled() {
		if (!AppUtils.isGpsOpen(this)) {
			AppUtils.openGpsSettings(this, 2);
		}
	}

	BroadcastReceiver simulatorReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras default to -1 and false, which applyDriveState treats as a stopped
			// simulation.
			int remaining = intent.getIntExtra("extra_remaining_time_int", -1);
			int total = intent.getIntExtra("extra_total_time_int", -1);
			Location last = intent.getParcelableExtra("extra_last_location_parcelable");
			boolean running = intent.getBooleanExtra("extra_running_boolean", false);

			applyDriveState(running, last, remaining, total);
		}
	};

	/**
	 * Reads the azimuth in degrees from values[0] and rounds it for the compass. It is registered
	 * in onResume and unregistered in onPause.
	 */
	private SensorEventListener compassListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(final SensorEvent event) {
			compassView.setDirection(Math.round(event.values[0]));
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			// no op
		}

	};

	BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean connected = intent.getBooleanExtra("extra_bluetooth_connect_boolean", false);
			// A connected device disables the toggle. onResume sets the same state from
			// BluetoothService.connected.
			bluetoothToggle.setEnabled(!connected);
		}

	};

	BroadcastReceiver gpsDialogReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// HIDE carries no extras, so it returns before reading them.
			if ("android.intent.action.GPS_DIALOG_HIDE".equals(action)) {
				Logger.debug(this, "hide gps dialog");
				dismissGpsDialog();
				return;
			}
			// SHOW and UPDATE read the same extras; missing image ids default to 0.
			AddDataBean bean = (AddDataBean) intent.getSerializableExtra("action_gps_dialog_extra_add_data_bean");
			String type = intent.getStringExtra("action_gps_dialog_extra_type_string");
			String distance = intent.getStringExtra("action_gps_dialog_extra_distance_string");
			String warnMsg = intent.getStringExtra("action_gps_dialog_extra_warm_msg_string");
			int typeImgId = intent.getIntExtra("action_gps_dialog_extra_type_img_id_int", 0);
			int warnImgId = intent.getIntExtra("action_gps_dialog_extra_warm_img_id_int", 0);
			if ("android.intent.action.GPS_DIALOG_SHOW".equals(action)) {
				Logger.debug(this, "show gps dialog");
				showGpsDialogIfIdle(type, distance, warnMsg, typeImgId, warnImgId, bean);
			} else if ("android.intent.action.GPS_DIALOG_UPDATE".equals(action)) {
				Logger.debug(this, "update gps dialog");
				showGpsDialog(type, distance, warnMsg, typeImgId, warnImgId, bean);
			}
		}

	};

	@Override
	public void onMessageButtonClick(int requestCode, View dialogView, int whichButton, Bundle extraData) {
		((DialogFragment) getSupportFragmentManager().findFragmentByTag("alert_dialog_tag")).dismiss();
		switch (requestCode) {
		// Request code 0 is the Bluetooth setup prompt from promptBluetoothSetup; button 0 opens
		// ProductActivity.
		case 0:
			if (whichButton == 0) {
				ActivityLauncher.startActivity(this, ProductActivity.class);
			}
			break;
		// Request code 1 is the alert from showAddDataAlert. Button 0 deletes the bean's record by
		// id, but only when not simulating.
		case 1:
			if (whichButton == 0) {
				AddDataBean bean = (AddDataBean) extraData.getSerializable("bean");
				if (simulating) {
					showToast("");
					Logger.debug(this, "");
				} else {
					YouBiteDao.getInstance(this).deleteById("" + bean.id);
					showToast("");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onButtonClick(int requestCode, View dialogView, int whichButton, AddDataBean bean) {
		// cancel dialog always
		switch (whichButton) {
		// Button 0 opens the add-data dialog and button 1 the alert from showAddDataAlert; other
		// buttons only close the edit dialog.
		case 0:
			onAddDataRequested(bean);
			break;
		case 1:
			promptAddData(bean);
			break;
		default:
			break;
		}
		dismissEditDialog();
	}

	/**
	 * notify location has changed or simulating.
	 * 
	 * @param newLocation
	 * @param sim
	 *            true when the location comes from the simulator
	 */
	protected void onLocationChanged(Location newLocation, boolean sim) {
		// Restarts the 5 s timeout, so the speed is zeroed only when fixes stop arriving.
		resetGpsTimeout();
		float msp = newLocation.getSpeed();
		// Converts meters per second to km/h: 10 m/s gives 36 km/h, shown as 36 after truncation.
		float kmsp = msp * 3.6f;
		speedBoard.setSpeed(kmsp);
		speedView.setText("" + (int) kmsp);
		// Shifting the pair here makes the distance the straight line between consecutive fixes.
		previousLocation = lastLocation;
		lastLocation = newLocation;
		if (previousLocation != null) {
			// Sums in double and stores a float. For example, a 12 m step on top of 2488 m gives
			// 2500 m, passed to showDistanceKm as 2.5.
			drivingDistance = (float) ((double) lastLocation.distanceTo(previousLocation) + drivingDistance);
			if (!sim) {
				// Only real fixes are persisted, so a simulated run never changes the saved daily
				// distance.
				Preferences.getInstance().put("driving_count", drivingDistance);
			}
			showDistanceKm(drivingDistance / 1000);
		}
		// The direction text comes from the fix's bearing, not from the compass sensor.
		Direction dir = CompassView.directionFromAngle(lastLocation.getBearing());
		directionView.setText(dir.toString());
		Logger.info(this, dir + "  " + lastLocation.getBearing());
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// keep screen on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		app = BaseApplication.getInstance();
		if (savedInstanceState != null) {
			// Reads back the flag written in onSaveInstanceState.
			restoredState = savedInstanceState.getBoolean("");
		}

		initController();
		// Startup work runs only on a fresh start, so a recreation such as a rotation does not
		// restart services or repeat the network checks.
		if (!restoredState) {
			// not restored
			simulating = false;
			// start service when not started
			Preferences.getInstance().put("prefs_need_push_boolean", true);
			startService(new Intent(getApplicationContext(), PullService.class));
			startService(new Intent(getApplicationContext(), BaiduLocAndWeatherService.class));
			startService(new Intent(getApplicationContext(), GpsService.class));

			// A saved device address means auto-connect; no address means the user is asked to set
			// up a device.
			String bluetoothAddress = Preferences.getInstance().get("prefs_bluetooth_pre_addr_string", "");
			if (TextUtils.isEmpty(bluetoothAddress)) {
				promptBluetoothSetup();
			} else {
				// The connection service is started only when the adapter is on; otherwise a toast
				// reports the failure.
				boolean has = BluetoothHelper.getInstance().isEnabled();
				if (has) {
					Intent service = new Intent(BaseApplication.getInstance(), BluetoothService.class);
					service.putExtra("extra_device_addr_string", bluetoothAddress);
					BaseApplication.getInstance().startService(service);
					showToast("正在连接蓝牙设备...");
				} else {
					showToast("蓝牙设备自动连接失败");
				}
			}

			// Then uploads data left pending, checks for newer offline data and runs the monthly
			// violation query.
			LocalDataHelper.getInstance(BaseApplication.getInstance()).uploadPendingData();
			fetchOfflineDataVersion();
			checkAutoIllegalQuery();
		}
	}

	@Override
	public void onWarnAction(View dialog, boolean cancel, AddDataBean bean) {
		// Opens the edit dialog for the warning's bean. cancel is not checked, so every warning
		// action leads there.
		showEditDialog(bean);
	}

	@Override
	public void onDataSaved(AddDataBean bean) {
		// Closes the add-data dialog and everything above it on the back stack.
		getSupportFragmentManager().popBackStack("add_data", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// Data is written to local storage during real driving or while editing; otherwise nothing
		// is stored.
		if (editing || (!simulating)) {
			boolean success = LocalDataHelper.getInstance(getApplicationContext()).addData(bean);
			if (success) {
				showToast("");
			} else {
				showToast("");
			}
			Logger.debug(this, "数据修改成功:" + success);
		} else {
			showToast("");
			Logger.debug(this, "");
		}
	}

	@Override
	public void onTypeSelected(DialogType type, AddDataBean bean) {
		// Switching to another type replaces the current add-data dialog.
		showAdapterDialog(type, bean);
	}

	/**
	 * show dialog to inform us that bluetooth set up is needed.
	 */
	protected void promptBluetoothSetup() {
		// Request code 0 routes the answer to the first case of onMessageButtonClick.
		MessageDialog dialog = MessageDialog.newInstance(0, 0, getString(R.string.drive_message_bluetooth_unset),
				getString(R.string.drive_hint_bluetooth_unset), null);
		dialog.show(getSupportFragmentManager(), "alert_dialog_tag");
	}

	/**
	 * shows an alert for the bean; the answer arrives in onMessageButtonClick with
	 * request code 1.
	 */
	protected void showAddDataAlert(AddDataBean bean) {
		Bundle arg = new Bundle();
		arg.putSerializable("bean", bean);
		MessageDialog alert = MessageDialog.newInstance(1, 0, getString(R.string.drive_hint_add_type),
				getString(R.string.alert_add), arg);
		alert.show(getSupportFragmentManager(), "alert_dialog_tag");
	}

	protected void setBroadcastMode(boolean enable) {
		// Stored as 1 or 0; onResume checks the toggle only for 1.
		Preferences.getInstance().put("setting_broadcast_mode", enable ? 1 : 0);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_drive);
	}

	@Override
	protected void findViews() {
		compassView = (CompassView) findViewById(R.id.compassImage);
		speedBoard = (SpeedBoard) findViewById(R.id.speedBoard);
		queryButton = (Button) findViewById(R.id.button_query_data);
		settingsButton = (Button) findViewById(R.id.button_settings);
		hudButton = (Button) findViewById(R.id.button_hud);
		zoomButton = (Button) findViewById(R.id.button_zoom);
		faqButton = (Button) findViewById(R.id.button_faq);
		bluetoothToggle = (ToggleButton) findViewById(R.id.button_bluetooth);
		gpsToggle = (ToggleButton) findViewById(R.id.button_gps);
		broadcastToggle = (ToggleButton) findViewById(R.id.button_broadcast);
		powerSavingToggle = (ToggleButton) findViewById(R.id.button_power_saving);
		distanceView = (TextView) findViewById(R.id.textView_distance);
		directionView = (TextView) findViewById(R.id.direction);
		speedView = (TextView) findViewById(R.id.speed);
		overlayView = findViewById(R.id.layout_drive_root);
		container = (FrameLayout) findViewById(R.id.frameLayout_container);
	}

	@Override
	protected void initData() {
		// Sets up the sensor and location services, shows today's stored distance, starts GPS
		// updates and registers the three receivers that onDestroy unregisters.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		speedBoard.setSpeed(0);
		speedView.setText("0");
		loadDrivingCount();
		startLocationUpdates();
		// Simulator broadcasts feed applyDriveState through simulatorReceiver.
		registerReceiver(simulatorReceiver, new IntentFilter("android.intent.action.SIMULATOR2_DATA"));
		registerReceiver(bluetoothReceiver, new IntentFilter("android.intent.action.BLUETOOTH_CONNECT"));
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.GPS_DIALOG_SHOW");
		filter.addAction("android.intent.action.GPS_DIALOG_HIDE");
		filter.addAction("android.intent.action.GPS_DIALOG_UPDATE");
		registerReceiver(gpsDialogReceiver, filter);
		if (bluetoothMode) {
			Bluetooth2Manager.getInstance().setup(null, this);
		}
	}

	@Override
	protected void setListeners() {
		zoomButton.setOnClickListener(clickListener);
		queryButton.setOnClickListener(clickListener);
		bluetoothToggle.setOnClickListener(clickListener);
		faqButton.setOnClickListener(clickListener);
		settingsButton.setOnClickListener(clickListener);
		hudButton.setOnClickListener(clickListener);
		powerSavingToggle.setOnClickListener(clickListener);
		broadcastToggle.setOnClickListener(clickListener);
		gpsToggle.setOnClickListener(clickListener);
		compassView.setOnDirChangeListener(new DirChangeListener() {

			@Override
			public void onDirectionChanged(int azimuth) {
				// do nothing.
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (bluetoothMode) {
			Bluetooth2Manager.getInstance().onActivityResult(this, requestCode, resultCode, data);
		}
		switch (requestCode) {
		default:
			return;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the top back-stack entry, such as the add-data dialog.
		if (getSupportFragmentManager().popBackStackImmediate()) {
			return;
		}

		// a shown gps dialog keeps the activity open.
		DialogFragment gpsDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("gps_tag");
		if (gpsDialog != null) {
			return;
		}

		// Leaving stops four services: Bluetooth, GPS, location-and-weather and the simulator.
		// PullService is left to onDestroy.
		stopService(new Intent(BaseApplication.getInstance(), BluetoothService.class));
		stopService(new Intent(getApplicationContext(), GpsService.class));
		stopService(new Intent(getApplicationContext(), BaiduLocAndWeatherService.class));
		stopService(new Intent(getApplicationContext(), DrivingSimulator2Service.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		stopLocationUpdates();
		unregisterReceiver(simulatorReceiver);
		unregisterReceiver(bluetoothReceiver);
		unregisterReceiver(gpsDialogReceiver);
		// PullService keeps running unless the push flag has been set to false; onInit sets it to
		// true on a fresh start.
		if (Preferences.getInstance().get("prefs_need_push_boolean", true) == false) {
			stopService(new Intent(getApplicationContext(), PullService.class));
		}
		if (bluetoothMode) {
			Bluetooth2Manager.getInstance().release(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		// Pairs with the compass registration in onResume.
		sensorManager.unregisterListener(compassListener);
		// Dismisses the warning unless state has already been saved.
		dismissGpsDialog();
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// TYPE_ORIENTATION reports the azimuth in values[0], which compassListener reads.
		Sensor compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.registerListener(compassListener, compassSensor, SensorManager.SENSOR_DELAY_GAME);
		// Restores the toggles from the preferences that clickListener writes.
		boolean powerMode = Preferences.getInstance().get("setting_power_saving_mode", false);
		powerSavingToggle.setChecked(powerMode);
		((PowerSavingLayout) overlayView).setActivateState(powerMode);
		int broadcastMode = Preferences.getInstance().get("setting_broadcast_mode", 0);
		broadcastToggle.setChecked(broadcastMode == 1);
		boolean connect = BluetoothService.connected;
		bluetoothToggle.setEnabled(!connect);
		updateGpsToggle();
		// Portrait when the lock-screen setting is on, or during a simulation without autoRotate;
		// otherwise the orientation follows the sensor.
		if (Preferences.getInstance().get("setting_lock_screen", false) == true
				|| (simulating == true && autoRotate == false)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		if (autoRotate) {
			Logger.error(this, "");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// From here until onResume, the GPS warning is neither shown nor dismissed.
		paused = true;
		// Marks the saved state so onInit can tell the activity was recreated.
		outState.putBoolean("", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (bluetoothMode) {
			Bluetooth2Manager.getInstance().start(this);
		}
	}

	private void loadDrivingCount() {
		// Compares whole days since the epoch by dividing milliseconds down to days, so 86,400,000
		// ms is day 1. The division ignores the time zone, so days are counted in UTC.
		long lastRefreshTime = Preferences.getInstance().get("driving_count_refresh_time", 0L);
		long time = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
		// A new day resets both the stored and the in-memory distance; the same day reloads the
		// saved meters.
		if (lastRefreshTime != time) {
			Preferences.getInstance().put("driving_count_refresh_time", time);
			Preferences.getInstance().put("driving_count", 0f);
			drivingDistance = 0;
		} else {
			drivingDistance = Preferences.getInstance().get("driving_count", 0f);
		}
		showDistanceKm(drivingDistance / 1000);
	}

	private void startLocationUpdates() {
		// Requests GPS fixes at most every 500 ms, and only after the device moves at least 5 m.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 5, locationListener);
	}

	private void stopLocationUpdates() {
		locationManager.removeUpdates(locationListener);
	}

	/**
	 * The toggle is enabled only while GPS is off, so tapping it can only open the settings.
	 */
	final void updateGpsToggle() {
		boolean isGpsOpen = AppUtils.isGpsOpen(this);
		gpsToggle.setEnabled(!isGpsOpen);
	}

	/**
	 * The query button lands here and opens the add-data dialog for the current fix with id 0.
	 */
	protected void startTestDrive() {
		// testMode replaces the fix with fixed coordinates, bearing 39 and speed 0.
		if (testMode) {
			currentLocation = new Location("test");
			currentLocation.setLatitude(13.12);
			currentLocation.setLongitude(12.12);
			currentLocation.setBearing(39);
			currentLocation.setSpeed(0);
		}
		if (currentLocation == null) {
			Toast.makeText(this, R.string.drive_warn_gps_ready, Toast.LENGTH_SHORT).show();
		} else {
			AddDataBean bean = buildAddDataBean(0);
			showAdapterDialog(DialogType.Main, bean);
		}
	}

	/**
	 * With the adapter on, shows a device picker; otherwise asks the system to enable Bluetooth.
	 */
	protected void connectBluetooth() {
		boolean has = BluetoothHelper.getInstance().isEnabled();
		if (has) {
			if (bluetoothMode) {
				Bluetooth2Manager.getInstance().showDevices(this, 0);
			} else {
				new BluetoothDeviceDialog(this).show();
			}
		} else {
			BluetoothHelper.getInstance().requestEnable(this);
		}
	}

	protected void fetchOfflineDataVersion() {
		// Sends the stored version, and no error listener is passed. A non-null reply starts the
		// offline update service.
		ApiClient.getInstance(this).getOfflineData(getOfflineDataVersion(), new Response.Listener<OfflineDataBean>() {

			@Override
			public void onResponse(OfflineDataBean response) {
				if (response != null) {
					startOfflineUpdate(response);
				}
			}
		}, null);
	}
}
