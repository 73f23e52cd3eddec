/*
 * Dispatches by view id; the city header and the plate selector open the same city dialog, passing
 * null, and any other id is ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Car details: back, the city and plate pickers, and the car type picker.
 */
class CarDetailsClickListener implements View.OnClickListener {

	final CarDetailsActivity activity;

	CarDetailsClickListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
			this.activity.finish();
			break;
		case R.id.header_view_text_city:
		case R.id.vehicle_plate_selector:
			this.activity.showCityDialog(null);
			break;
		case R.id.car_type_selector:
			this.activity.showCarTypeDialog();
			break;
		}
	}
}
