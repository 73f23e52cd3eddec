/*
 * The settings hub screen. Every entry view listed in ENTRIES shares one SettingHubClickListener,
 * which dispatches by id and calls back into startSimulation and logout. The Bluetooth toggle is
 * re-synced with BluetoothService.connected each time the screen resumes, and the listener reads
 * it when clicked. logout clears the stored and in-memory sign-in, stops the app's background
 * services and restarts at the login screen in a fresh task.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.normevan.edog.BaseActivity;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.prefs.Preferences;
import com.normevan.edog.service.BaiduLocAndWeatherService;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.service.DrivingSimulator2Service;
import com.normevan.edog.service.GpsService;
import com.normevan.edog.service.PullService;

/**
 * The settings hub: the app's screens, the simulated drive, the radar detector and signing out.
 */
public class SettingActivity extends BaseActivity {

	/** The views SettingHubClickListener tells apart by their pinned ids. */
	static final int[] ENTRIES = { R.id.aboutView, R.id.backView, R.id.mineView, R.id.feedbackView, R.id.offlineView,
			R.id.messageView, R.id.productView, R.id.manageView, R.id.violationView, R.id.selfdomView,
			R.id.simulationButton, R.id.baiduMapView, R.id.exitButton, R.id.btToggle };

	/**
	 * Set in findViews; onResume and the click listener both read it, so findViews has to run
	 * before either.
	 */
	CompoundButton bluetoothToggle;

	View.OnClickListener clickListener = new SettingHubClickListener(this);

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_setting_hub);
	}

	@Override
	protected void findViews() {
		bluetoothToggle = (CompoundButton) findViewById(R.id.btToggle);
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.title_settings);
	}

	@Override
	protected void setListeners() {
		// Every id in ENTRIES must exist in activity_setting_hub, or findViewById returns null and
		// this loop throws.
		for (int id : ENTRIES) {
			findViewById(id).setOnClickListener(clickListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The service may have connected or dropped while the screen was hidden, so the toggle is
		// re-synced on every resume.
		bluetoothToggle.setChecked(BluetoothService.connected);
	}

	/** Starts the simulated drive and goes back to the drive screen, which shows it. */
	void startSimulation() {
		// Finishing the hub returns to the screen below it, which the method's comment names as
		// the drive screen.
		startService(new Intent(this, DrivingSimulator2Service.class));
		finish();
	}

	/** Forgets the signed-in user, stops the running services and goes to sign-in. */
	void logout() {
		// The same two keys that PhoneLoginSuccessListener.signedIn writes are overwritten here,
		// so a restart does not restore the user.
		Preferences.getInstance().put("prefs_user_id_string", "");
		Preferences.getInstance().put("prefs_login_type_string", "");
		BaseApplication.getInstance().userId = null;
		BaseApplication.getInstance().loginType = null;
		// stopService on a service that is not running does nothing, so all five can be stopped
		// unconditionally.
		for (Class<?> service : new Class<?>[] { GpsService.class, BaiduLocAndWeatherService.class, PullService.class,
				BluetoothService.class, DrivingSimulator2Service.class }) {
			stopService(new Intent(this, service));
		}
		Intent intent = new Intent(this, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the back stack, so back from the login screen
		// cannot reach a signed-in screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
