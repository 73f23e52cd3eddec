/*
 * Passes a broadcast fix to the service's location handler only when the extra flag says the
 * simulation is running and the location extra is present; any other broadcast is ignored.
 */
package com.normevan.edog.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

/**
 * Feeds the simulated drive's fixes to the service while the simulation runs.
 */
class SimulatorDataReceiver extends BroadcastReceiver {

	final GpsService service;

	SimulatorDataReceiver(GpsService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Location location = intent.getParcelableExtra("extra_last_location_parcelable");
		if (intent.getBooleanExtra("extra_running_boolean", false) && location != null) {
			service.onLocationUpdate(location);
		}
	}
}
