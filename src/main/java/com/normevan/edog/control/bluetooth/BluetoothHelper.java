/*
 * Reports whether Bluetooth is on and asks the user to enable it through the system dialog; the
 * answer comes back to the activity's onActivityResult under REQUEST_ENABLE.
 */
package com.normevan.edog.control.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * Whether the phone's Bluetooth is on, and asking the user to turn it on.
 */
public class BluetoothHelper {

	/** The request code of the enable request. */
	public static final int REQUEST_ENABLE = 3;

	private static final BluetoothHelper INSTANCE = new BluetoothHelper();

	public static BluetoothHelper getInstance() {
		return INSTANCE;
	}

	public boolean isEnabled() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// False also on a device with no Bluetooth adapter.
		return adapter != null && adapter.isEnabled();
	}

	public void requestEnable(Activity activity) {
		activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE);
	}
}
