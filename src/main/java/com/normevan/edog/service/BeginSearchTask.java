/*
 * Runnable that asks the service for the nearest point by its begin and reports it with the fix;
 * EndSearchTask reuses the fields and swaps the search.
 */
package com.normevan.edog.service;

import android.location.Location;

import com.normevan.edog.model.AddDataBean;

/**
 * Searches for a point whose begin lies near the fix, on the service's pool thread.
 */
class BeginSearchTask implements Runnable {

	final GpsService service;
	final Location location;

	BeginSearchTask(GpsService service, Location location) {
		this.service = service;
		this.location = location;
	}

	@Override
	public void run() {
		AddDataBean target = service.findNearestBegin(location);
		if (target != null) {
			service.onTargetFound(target, location);
		}
	}
}
