package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

/**
 * A car request that did not reach the server (my cars and the car details).
 */
class CarManageErrorListener implements Response.ErrorListener {

	final BaseActivity activity;

	CarManageErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showMessageRes(R.string.network_exception);
	}
}
