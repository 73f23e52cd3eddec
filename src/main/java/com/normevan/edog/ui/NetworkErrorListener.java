/*
 * Typed to BaseActivity so any screen can share it. It ignores the error's details, closes loading
 * and then shows the network exception string; the subclass shown here adds nothing.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.R;

/**
 * A request that did not reach the server (my cars, the car details, the password change and
 * feedback): loading closes and the network error shows.
 */
class NetworkErrorListener implements Response.ErrorListener {

	final BaseActivity activity;

	NetworkErrorListener(BaseActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showMessageRes(R.string.network_exception);
	}
}
