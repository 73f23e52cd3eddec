/*
 * Ends the loading state when the new password reply arrives; success opens the final recovery
 * screen, and a refusal keeps this one open with the reason shown.
 */
package com.normevan.edog.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

/**
 * A password the server took moves on to the last step.
 */
class PasswordRetake2ResponseListener implements Response.Listener<NetResponseBean> {

	final PasswordRetake2Activity activity;

	PasswordRetake2ResponseListener(PasswordRetake2Activity activity) {
		this.activity = activity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			this.activity.startActivity(new Intent(this.activity, PasswordRetake3Activity.class));
			// Closing this step takes it off the back stack behind the final screen.
			this.activity.finish();
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
