/*
 * Ends the loading state for the phone binding code request and reports the reply in a short toast
 * on the binding screen.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

/**
 * Handles the verify code reply: loading always closes first, then the server message is shown
 * as a short toast.
 */
class PhoneBindingCodeListener implements Response.Listener<NetResponseBean> {

	/**
	 * Also serves as the Context that the toasts are made with.
	 */
	final PhoneBindingActivity activity;

	PhoneBindingCodeListener(PhoneBindingActivity activity) {
		this.activity = activity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			Toast.makeText(this.activity, resp.msg, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.activity, resp.msg, Toast.LENGTH_SHORT).show();
		}
	}
}
