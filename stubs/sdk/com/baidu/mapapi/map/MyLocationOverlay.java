package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's layer that marks my location.
 */
public class MyLocationOverlay extends Overlay {

	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}

	public void enableCompass() {
	}
}
