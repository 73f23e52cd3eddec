package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's popup over a point of the map. The map is not drawn here; the
 * popup keeps what it shows, and a tap on it goes to the listener.
 */
public class PopupOverlay {

	private final PopupClickListener listener;
	private View view;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		this.view = view;
		this.point = point;
	}

	public void hidePop() {
		view = null;
		point = null;
	}

	public boolean isShowing() {
		return view != null;
	}

	/** A tap on the popup. */
	public void performClick() {
		if (isShowing()) {
			listener.onClickedPopup(0);
		}
	}
}
