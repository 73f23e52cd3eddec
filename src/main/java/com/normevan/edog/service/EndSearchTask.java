/*
 * Same as BeginSearchTask, but asks the service for the nearest point by its end; a null result
 * reports nothing.
 */
package com.normevan.edog.service;

import android.location.Location;

import com.normevan.edog.model.AddDataBean;

/**
 * Searches for a point whose end lies ahead of the fix, on the service's pool thread.
 */
class EndSearchTask extends BeginSearchTask {

	EndSearchTask(GpsService service, Location location) {
		super(service, location);
	}

	@Override
	public void run() {
		AddDataBean target = service.findNearestEnd(location);
		if (target != null) {
			service.onTargetFound(target, location);
		}
	}
}
