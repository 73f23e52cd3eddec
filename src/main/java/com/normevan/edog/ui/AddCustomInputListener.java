/*
 * Turns text typed into the custom input dialog into a new adapter record. The record carries the
 * current user id and the activity's lastLocation. AddCustomLocationListener fills that field, so
 * a fix must arrive before submitting.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;
import com.normevan.edog.control.location.GeoUtils;
import com.normevan.edog.ui.dialog.TextInputListener;

class AddCustomInputListener implements TextInputListener {

	final AddCustomSubmitClickListener outer;

	AddCustomInputListener(AddCustomSubmitClickListener addCustomSubmitClickListener) {
		this.outer = addCustomSubmitClickListener;
	}

	public void onTextEntered(String text) {
		// With no fix yet, a toast reports the missing location and no record is added.
		if (this.outer.activity.lastLocation == null) {
			Toast.makeText(this.outer.activity, R.string.add_custom_location_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		String latitude = String.valueOf(this.outer.activity.lastLocation.getLatitude());
		String longitude = String.valueOf(this.outer.activity.lastLocation.getLongitude());
		// The fix's accuracy radius in meters becomes a spread in degrees, used for both the
		// latitude and the longitude difference.
		float accuracy = GeoUtils.metersToDegrees(this.outer.activity.lastLocation.getAccuracy());
		String diffLatitude = "" + accuracy;
		String diffLongitude = "" + accuracy;
		// The int cast truncates, so a bearing of 90.7 becomes "90" for both the begin and the end
		// angle.
		int bearing = (int) this.outer.activity.lastLocation.getBearing();
		String beginAngle = "" + bearing;
		String endAngle = "" + bearing;
		// Accuracy and bearing are each passed twice, filling addRecord's eight arguments.
		this.outer.activity.adapter.addRecord(BaseApplication.getInstance().userId, text, latitude, longitude, diffLatitude, diffLongitude, beginAngle, endAngle);
	}
}
