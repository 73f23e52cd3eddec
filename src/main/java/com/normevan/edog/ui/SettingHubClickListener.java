/*
 * Dispatches clicks from the settings hub by view id. Most entries open another screen through
 * ActivityLauncher, back closes the hub, and the simulation, sign-out and Bluetooth entries call
 * into SettingActivity or the Bluetooth service. It holds no state beyond the hub it acts on, and
 * reads that hub's bluetoothToggle when clicked.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.view.View;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.ui.dialog.BluetoothDeviceDialog;
import com.normevan.edog.util.ActivityLauncher;

/**
 * Cases use raw resource id numbers, not R constants, so they must change whenever the generated
 * ids change.
 */
class SettingHubClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingHubClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Most cases open a screen through ActivityLauncher; the rest call finish, startSimulation or
		// logout on this activity.
		switch (view.getId()) {
		// Each number has to equal the id of one view in SettingActivity.ENTRIES; a view whose id
		// matches no case does nothing when clicked.
		case 2131427334:
			ActivityLauncher.startActivity(this.activity, AboutActivity.class);
			break;
		case 2131427365:
			// Closes the hub and returns to the screen that opened it.
			this.activity.finish();
			break;
		case 2131427523:
			ActivityLauncher.startActivity(this.activity, MineActivity.class);
			break;
		case 2131427582:
			ActivityLauncher.startActivity(this.activity, FeedbackActivity.class);
			break;
		case 2131427578:
			ActivityLauncher.startActivity(this.activity, OfflineActivity.class);
			break;
		case 2131427575:
			ActivityLauncher.startActivity(this.activity, MessageActivity.class);
			break;
		case 2131427580:
			ActivityLauncher.startActivity(this.activity, ProductActivity.class);
			break;
		case 2131427577:
			ActivityLauncher.startActivity(this.activity, CarManageActivity.class);
			break;
		case 2131427576:
			ActivityLauncher.startActivity(this.activity, CarViolationActivity.class);
			break;
		case 2131427574:
			ActivityLauncher.startActivity(this.activity, SelfdomActivity.class);
			break;
		case 2131427573:
			// startSimulation also finishes the hub, so nothing else is needed after it.
			this.activity.startSimulation();
			break;
		case 2131427579:
			ActivityLauncher.startActivity(this.activity, BaiduMapActivity.class);
			break;
		case 2131427583:
			// logout finishes the hub and restarts at the login screen in a new task.
			this.activity.logout();
			break;
		case 2131427581:
			// The toggle state is read at click time: checked shows the Bluetooth dialog,
			// unchecked stops the Bluetooth service.
			if (this.activity.bluetoothToggle.isChecked())
				new BluetoothDeviceDialog(this.activity).show();
			else
				this.activity.stopService(new Intent(BaseApplication.getInstance(), BluetoothService.class));
			break;
		}
	}
}
