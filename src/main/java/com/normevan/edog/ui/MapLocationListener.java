/*
 * Copies each fix into the shared location data, pushes it to the overlay and records the city
 * name. The map moves to the fix only when asked to or after a failed attempt.
 */
package com.normevan.edog.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * My location: marked on the map, which centres on the first fix and on each asked for.
 */
class MapLocationListener implements BDLocationListener {

	final BaiduMapActivity activity;

	MapLocationListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		// Read before locationFailed is cleared below, so a failure flag still centres the map on
		// this fix.
		boolean center = this.activity.locating || this.activity.locationFailed;
		this.activity.locationData.latitude = location.getLatitude();
		this.activity.locationData.longitude = location.getLongitude();
		this.activity.locationData.accuracy = location.getRadius();
		this.activity.locationData.direction = location.getDirection();
		this.activity.locationOverlay.setData(this.activity.locationData);
		this.activity.cityName = location.getCity();
		this.activity.locationFailed = false;
		if (center) {
			// The point takes microdegrees as ints: a latitude of 39.915 becomes 39915000, and the
			// cast drops any fraction.
			this.activity.mapController.animateTo(new GeoPoint((int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6)));
			this.activity.locating = false;
		}
		this.activity.mapView.refresh();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
