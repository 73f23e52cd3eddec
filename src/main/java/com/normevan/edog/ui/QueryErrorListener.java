/*
 * Ends the violation query's loading state when Volley reports an error and shows the server_error
 * message resource.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.R;

/**
 * A violation query that did not reach the server.
 */
class QueryErrorListener implements Response.ErrorListener {

	final CarViolationActivity activity;

	QueryErrorListener(CarViolationActivity activity) {
		this.activity = activity;
	}

	/**
	 * The error is not read, so every kind of network or server failure shows the same message.
	 */
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showMessageRes(R.string.server_error);
	}
}
