/*
 * Singleton for the Bluetooth link. setup picks the adapter, start asks for Bluetooth when it is
 * off, onActivityResult opens the device dialog once the user has turned it on, and release stops
 * discovery and the BluetoothService. setup must come first; before it the adapter is null, and
 * start and release skip it.
 */
package com.normevan.edog.control.bluetooth2;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.normevan.edog.control.bluetooth.BluetoothHelper;
import com.normevan.edog.service.BluetoothService;
import com.normevan.edog.ui.dialog.BluetoothDeviceDialog;

/**
 * The second way to reach the radar detector: sets up the adapter, asks for Bluetooth, offers the
 * devices, and ends the link on release.
 */
public class Bluetooth2Manager {

	private static final Bluetooth2Manager INSTANCE = new Bluetooth2Manager();

	private BluetoothAdapter adapter;

	public static Bluetooth2Manager getInstance() {
		return INSTANCE;
	}

	/** Takes the adapter to use; null takes the phone's own. */
	public void setup(BluetoothAdapter adapter, Context context) {
		this.adapter = adapter != null ? adapter : BluetoothAdapter.getDefaultAdapter();
	}

	/** Asks the user to turn Bluetooth on when it is off. */
	public void start(Activity activity) {
		// When Bluetooth is already on no request is made, so onActivityResult never fires for it.
		if (adapter != null && !adapter.isEnabled()) {
			BluetoothHelper.getInstance().requestEnable(activity);
		}
	}

	public void showDevices(Activity activity, int requestCode) {
		new BluetoothDeviceDialog(activity).show();
	}

	/** Bluetooth turned on at the user's request: the devices are offered. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == BluetoothHelper.REQUEST_ENABLE && resultCode == Activity.RESULT_OK) {
			showDevices(activity, requestCode);
		}
	}

	public void release(Context context) {
		if (adapter != null) {
			adapter.cancelDiscovery();
		}
		// Stopping the service closes its socket through its onDestroy.
		context.stopService(new Intent(context, BluetoothService.class));
	}
}
