/*
 * Dispatches clicks by view id. The submit button calls validateAndSubmit, which decides whether a
 * request is sent, and ids not listed are ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * My cars: back, the plate and car type pickers, and adding the car in the form.
 */
class CarManageClickListener implements View.OnClickListener {

	final CarManageActivity activity;

	CarManageClickListener(CarManageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back:
			this.activity.finish();
			break;
		case R.id.vehicle_plate_selector:
			this.activity.showCityDialog(null);
			break;
		case R.id.car_type_selector:
			this.activity.showCarTypeDialog();
			break;
		case R.id.car_submit_button:
			this.activity.validateAndSubmit();
			break;
		}
	}
}
