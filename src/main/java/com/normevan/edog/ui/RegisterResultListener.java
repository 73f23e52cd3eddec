/*
 * Closes loading and shows the server's reason text as a toast for every reply. Only when succ is
 * 1 is the registration screen also finished, so a failed attempt stays on the form.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

class RegisterResultListener implements Response.Listener<NetResponseBean> {

	final RegisterActivity activity;

	RegisterResultListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			Toast.makeText(this.activity, resp.reason, Toast.LENGTH_SHORT).show();
			this.activity.finish();
		} else {
			Toast.makeText(this.activity, resp.reason, Toast.LENGTH_SHORT).show();
		}
	}
}
