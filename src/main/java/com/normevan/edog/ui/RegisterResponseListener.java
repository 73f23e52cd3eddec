/*
 * Closes the registration loading indicator when a reply arrives. A null reply returns at once,
 * and a non-null reply takes no further action for either succ value.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

class RegisterResponseListener implements Response.Listener<NetResponseBean> {

	final RegisterActivity activity;

	RegisterResponseListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp == null)
			return;
		if (resp.succ == 1) {
		} else {
		}
	}
}
