/*
 * Turns the map's traffic layer on or off from a checkbox and saves the state under
 * setting_traffic_status.
 */
package com.normevan.edog.ui;

import android.widget.CompoundButton;

import com.normevan.edog.prefs.Preferences;

/**
 * Shows or hides the traffic on the map, and remembers the choice.
 */
class TrafficCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final BaiduMapActivity activity;

	TrafficCheckedChangeListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		this.activity.mapView.setTraffic(isChecked);
		// The map view is refreshed so the traffic change is drawn right away.
		this.activity.mapView.refresh();
		// The boolean is saved on every change, including changes made in code.
		Preferences.getInstance().put("setting_traffic_status", isChecked);
	}
}
