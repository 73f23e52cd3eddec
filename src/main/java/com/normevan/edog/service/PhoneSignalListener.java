/*
 * Mirrors the call state into the service's static flags: any state other than idle, ringing or
 * off-hook, sets running and clears ready, and idle does the reverse.
 */
package com.normevan.edog.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Follows the call state: during a call the service is running a call and not ready.
 */
class PhoneSignalListener extends PhoneStateListener {

	final GpsService service;

	PhoneSignalListener(GpsService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String phoneNumber) {
		GpsService.running = state != TelephonyManager.CALL_STATE_IDLE;
		GpsService.ready = !GpsService.running;
	}
}
