package com.normevan.edog.control.location;

import android.location.Location;

public class GeoUtils {

	/**
	 * Converts a distance in meters to degrees, at about 111 km per degree.
	 */
	public static float metersToDegrees(float meters) {
		// Example: 555 m gives 0.005 degrees. Latitude is not taken into account.
		return meters / 111000f;
	}

	/**
	 * Does nothing.
	 */
	public static void reportLocation(String token, String name, Location location) {
	}
}
