/*
 * Keeps the whole reply on the activity and shows a list dialog of the plate numbers taken from
 * its cars. The dialog gets request code 1 and a fixed title.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.CarsInfoBean;
import com.normevan.edog.ui.dialog.ListDialogFragment;
import com.normevan.edog.util.CarResources;

/**
 * Offers the user's saved cars, by plate, to pick one to query.
 */
class CarsListListener implements Response.Listener<CarsInfoBean> {

	final CarViolationActivity activity;

	CarsListListener(CarViolationActivity activity) {
		this.activity = activity;
	}

	public void onResponse(CarsInfoBean resp) {
		this.activity.dismissLoading();
		this.activity.carsInfo = resp;
		this.activity.showDialogFragment(ListDialogFragment.newInstance(1, 0, "选择车辆",
				CarResources.extractCarNumbers(resp.data)));
	}
}
