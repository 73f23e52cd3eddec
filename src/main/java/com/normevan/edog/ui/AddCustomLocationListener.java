/*
 * Stores each location update in AddCustomActivity.lastLocation, which AddCustomInputListener
 * reads when a record is submitted. Every callback also reports to GeoUtils.reportLocation. The
 * enable and status callbacks pass the activity locationManager's last known fix for that
 * provider, while a disabled provider passes null.
 */
package com.normevan.edog.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.normevan.edog.control.location.GeoUtils;

class AddCustomLocationListener implements LocationListener {

	final AddCustomActivity activity;

	AddCustomLocationListener(AddCustomActivity activity) {
		this.activity = activity;
	}

	public void onLocationChanged(Location location) {
		GeoUtils.reportLocation(location.getProvider(), "onLocationChanged", location);
		if (location != null) {
			this.activity.lastLocation = location;
		}
	}

	public void onProviderDisabled(String provider) {
		GeoUtils.reportLocation(provider, "onProviderDisabled", null);
	}

	public void onProviderEnabled(String provider) {
		GeoUtils.reportLocation(provider, "onProviderEnabled", this.activity.locationManager.getLastKnownLocation(provider));
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		GeoUtils.reportLocation(provider, "onStatusChanged", this.activity.locationManager.getLastKnownLocation(provider));
	}
}
