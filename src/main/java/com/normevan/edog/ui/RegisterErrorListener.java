package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {

	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	/**
	 * Every Volley error shows the same network message; loading is not closed here.
	 */
	public void onErrorResponse(VolleyError error) {
		this.activity.showMessage("网络异常");
	}
}
