/*
 * Handles the server reply to a phone binding request. The loading indicator closes first, then
 * the reply's msg is shown as a short toast whether succ is 1 or not.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

class PhoneBindingBindListener implements Response.Listener<NetResponseBean> {

	final PhoneBindingActivity activity;

	PhoneBindingBindListener(PhoneBindingActivity phoneBindingActivity) {
		this.activity = phoneBindingActivity;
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
