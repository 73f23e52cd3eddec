/*
 * Passes each fix first to the GpsService and then to the LocalDataHelper singleton built from the
 * application context.
 */
package com.normevan.edog.service;

import android.location.Location;
import android.location.LocationListener;

import com.normevan.edog.sync.LocalDataHelper;

/**
 * Hands each GPS fix to the service and to the helper that stores the points the user adds.
 */
class GpsLocationListener implements LocationListener {

	final GpsService service;

	GpsLocationListener(GpsService service) {
		this.service = service;
	}

	@Override
	public void onLocationChanged(Location location) {
		service.onLocationUpdate(location);
		LocalDataHelper.getInstance(service.getApplicationContext()).onLocationUpdate(location);
	}
}
