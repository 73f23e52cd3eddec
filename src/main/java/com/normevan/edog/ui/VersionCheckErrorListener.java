/*
 * Ends the About screen's loading state when the version check fails and shows a network_exception
 * toast.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.R;

/**
 * A version check that did not reach the server.
 */
class VersionCheckErrorListener implements Response.ErrorListener {

	final AboutActivity activity;

	VersionCheckErrorListener(AboutActivity activity) {
		this.activity = activity;
	}

	/**
	 * The error is not read, so every kind of failure shows the same toast.
	 */
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showToast(R.string.network_exception);
	}
}
