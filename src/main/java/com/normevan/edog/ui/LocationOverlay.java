/*
 * Adds nothing to the library's location overlay apart from holding the map activity; it is built
 * on the given map view.
 */
package com.normevan.edog.ui;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

/**
 * The layer that marks my location on the map.
 */
class LocationOverlay extends MyLocationOverlay {

	final BaiduMapActivity activity;

	LocationOverlay(BaiduMapActivity activity, MapView mapView) {
		super(mapView);
		this.activity = activity;
	}
}
