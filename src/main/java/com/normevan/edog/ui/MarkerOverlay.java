/*
 * A tap on the item at index puts its title into the shared popup text view and shows that view at
 * the item's point, with 32 passed as given. Returning true marks the tap as handled.
 */
package com.normevan.edog.ui;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * The layer that marks a picked place; a tap on the marker shows its name in the popup.
 */
class MarkerOverlay extends ItemizedOverlay<OverlayItem> {

	final BaiduMapActivity activity;

	MarkerOverlay(BaiduMapActivity activity, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.activity = activity;
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = getItem(index);
		this.activity.popupTextView.setText(item.getTitle());
		this.activity.popupOverlay.showPopup(this.activity.popupTextView, item.getPoint(), 32);
		return true;
	}
}
