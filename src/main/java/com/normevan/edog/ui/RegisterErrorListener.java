package com.normevan.edog.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {

	final RegisterActivity activity;

	RegisterErrorListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	/**
	 * Every Volley error closes loading and shows the same network message.
	 */
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissLoading();
		this.activity.showMessage("网络异常");
	}
}
