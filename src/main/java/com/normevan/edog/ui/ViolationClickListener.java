/*
 * Sends clicks on the violation query form, by view id, to the matching CarViolationActivity
 * methods, or to CarManageActivity for adding a car.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;
import com.normevan.edog.util.ActivityLauncher;

/**
 * The violation query form: back, the plate (city), car type and saved car pickers, the query,
 * and adding a car. A picked saved car is queried; otherwise the form is.
 */
class ViolationClickListener implements View.OnClickListener {

	final CarViolationActivity activity;

	ViolationClickListener(CarViolationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.action_back:
			this.activity.finish();
			break;
		case R.id.btn_select_plate:
			// The null argument opens the city dialog without a preselected value from this
			// button.
			this.activity.showCityDialog(null);
			break;
		case R.id.btn_select_city:
			this.activity.showCarTypeDialog();
			break;
		case R.id.btn_select_car:
			this.activity.loadCars();
			break;
		case R.id.btn_submit:
			// selectedIndex holds the picked saved car, and a negative value means no car is
			// picked, so with -1 the form fields are submitted.
			if (this.activity.selectedIndex >= 0) {
				this.activity.queryCarDetails();
			} else {
				this.activity.submitQuery();
			}
			break;
		case R.id.btn_add_car:
			ActivityLauncher.startActivity(this.activity, CarManageActivity.class);
			break;
		}
	}
}
