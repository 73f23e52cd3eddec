package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's camera of a map: its centre and zoom level.
 */
public class MapController {

	GeoPoint center;
	float zoom = 12;

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	/**
	 * This stub has no zoom bound; the SDK's zoomIn returns false at its highest level.
	 */
	public boolean zoomIn() {
		zoom++;
		return true;
	}

	public boolean zoomOut() {
		zoom--;
		return true;
	}

	public void enableClick(boolean enable) {
	}

	public void setRotationGesturesEnabled(boolean enable) {
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
