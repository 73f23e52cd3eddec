/*
 * Ends the violation query's loading state and passes the whole reply to
 * CarViolationActivity.handleResult.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.CarViolationResultBean;

/**
 * The answer to a violation query, by form or for a saved car.
 */
class QueryResultListener implements Response.Listener<CarViolationResultBean> {

	final CarViolationActivity activity;

	QueryResultListener(CarViolationActivity activity) {
		this.activity = activity;
	}

	public void onResponse(CarViolationResultBean resp) {
		// No success flag is checked here; the activity's handleResult decides what each reply
		// shows.
		this.activity.dismissLoading();
		this.activity.handleResult(resp);
	}
}
