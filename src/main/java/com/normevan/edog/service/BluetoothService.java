/*
 * onStartCommand saves the address, closes any earlier socket and starts a thread that connects
 * and reads lines until the stream ends or fails. Connection changes go out as BLUETOOTH_CONNECT
 * broadcasts and into the static connected flag, which other code can read. onDestroy closes the
 * socket, which ends the reading thread.
 */
package com.normevan.edog.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;

import com.normevan.edog.control.alert.AlertManager;
import com.normevan.edog.prefs.Preferences;
import com.normevan.sdk.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * The link to the radar detector box on Bluetooth serial (RFCOMM): connects to the device in
 * extra_device_addr_string, remembers it, says when it is connected or not, and hands each line
 * the box sends to the AlertManager. Stopping the service disconnects.
 */
public class BluetoothService extends Service {

	/** The serial port profile. */
	static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * Written only by setConnected; a broadcast goes out only when the value changes.
	 */
	public static boolean connected;

	/** Whether an alarm also shows AlarmDialog. */
	public static boolean alarmDialogEnabled = true;

	BluetoothSocket socket;

	private AlertManager alerts;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String address = intent == null ? null : intent.getStringExtra("extra_device_addr_string");
		// A missing intent or address stops the service at once.
		if (address == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// Closing the old socket first ends any earlier reading thread.
		disconnect();
		// Made here, on the main thread, whose looper its handler needs.
		alerts = AlertManager.getInstance(getApplicationContext());
		Preferences.getInstance().put("prefs_bluetooth_pre_addr_string", address);
		new Thread() {
			@Override
			public void run() {
				listen(address);
			}
		}.start();
		return START_NOT_STICKY;
	}

	private void listen(String address) {
		try {
			BluetoothSocket link = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
					.createRfcommSocketToServiceRecord(SERIAL_PORT);
			// Stored before connect so that disconnect can close it while connect is still
			// waiting.
			socket = link;
			link.connect();
			setConnected(true);
			BufferedReader lines = new BufferedReader(new InputStreamReader(link.getInputStream(), "US-ASCII"));
			String line;
			// readLine blocks until the box sends a line and returns null when the box closes the
			// link, which ends the loop.
			while ((line = lines.readLine()) != null) {
				alerts.postMessage(line.trim());
			}
		} catch (IOException | SecurityException e) {
			Logger.error(this, "bluetooth link: " + e);
		}
		// Reached on a normal end and on an error alike, so listeners always hear about the loss.
		setConnected(false);
	}

	private void setConnected(boolean state) {
		if (connected != state) {
			connected = state;
			Intent intent = new Intent("android.intent.action.BLUETOOTH_CONNECT");
			intent.putExtra("extra_bluetooth_connect_boolean", state);
			sendBroadcast(intent);
		}
	}

	private void disconnect() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				Logger.error(this, "bluetooth close: " + e);
			}
			socket = null;
		}
	}

	@Override
	public void onDestroy() {
		disconnect();
		// When the flag is already false, no second broadcast is sent.
		setConnected(false);
		super.onDestroy();
	}
}
