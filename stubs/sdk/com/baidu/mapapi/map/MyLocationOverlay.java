package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's layer that marks my location.
 */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(MapView mapView) {
	}

	/**
	 * Ignored by this stub; the SDK draws the given location on the map.
	 */
	public void setData(LocationData data) {
	}

	public void enableCompass() {
	}
}
