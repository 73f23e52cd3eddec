package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's popup over a point of the map. The map is not drawn here; the
 * popup keeps the view it shows.
 */
public class PopupOverlay {

	private View view;

	/**
	 * The listener is dropped in this stub, so onClickedPopup never runs, unlike the SDK on a tap.
	 */
	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		this.view = view;
	}

	public void hidePop() {
		view = null;
	}

	public boolean isShowing() {
		return view != null;
	}
}
