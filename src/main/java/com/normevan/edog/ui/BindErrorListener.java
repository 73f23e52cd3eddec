/*
 * Handles a failed binding request: closes the loading indicator, then shows the HTTP error string
 * whatever the error was.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normevan.edog.R;

/**
 * A QQ binding that did not reach the server.
 */
class BindErrorListener implements Response.ErrorListener {

	final MineActivity activity;

	BindErrorListener(MineActivity activity) {
		this.activity = activity;
	}

	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showMessageRes(R.string.http_error);
	}
}
