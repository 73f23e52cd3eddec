/*
 * Ends the sign-in loading state when Volley reports an error and shows a fixed http_error toast
 * on the login screen.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.R;

/**
 * A sign-in that did not reach the server.
 */
class PhoneLoginErrorListener implements Response.ErrorListener {

	final LoginActivity activity;

	PhoneLoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * The VolleyError is not read, so timeouts, lost connections and server errors all give the
	 * same toast.
	 */
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showToast(R.string.http_error);
	}
}
