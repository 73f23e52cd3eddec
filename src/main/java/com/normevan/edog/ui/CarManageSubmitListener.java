/*
 * Closes loading, then on succ 1 shows msg and requests the car list again; any other value of
 * succ shows reason.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.CarViolationResultBean;

/**
 * A car the server stored reloads the list; a refusal shows the server's reason.
 */
class CarManageSubmitListener implements Response.Listener<CarViolationResultBean> {

	final CarManageActivity activity;

	CarManageSubmitListener(CarManageActivity activity) {
		this.activity = activity;
	}

	public void onResponse(CarViolationResultBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			this.activity.showMessage(resp.msg);
			this.activity.loadCars();
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
