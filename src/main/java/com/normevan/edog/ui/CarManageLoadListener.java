/*
 * Closes loading and passes the reply's data list to the activity's cars adapter, which has to
 * exist before the request returns.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.CarsInfoBean;

/**
 * Shows the user's cars under the form.
 */
class CarManageLoadListener implements Response.Listener<CarsInfoBean> {

	final CarManageActivity activity;

	CarManageLoadListener(CarManageActivity activity) {
		this.activity = activity;
	}

	public void onResponse(CarsInfoBean resp) {
		this.activity.dismissLoading();
		this.activity.carsAdapter.setData(resp.data);
	}
}
