/*
 * Handles the code check reply: success opens the new password screen with the phone number and
 * closes this one, and failure shows the server's reason.
 */
package com.normevan.edog.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

/**
 * A code the server accepts moves on to the new password step for that phone.
 */
class PasswordRetake1VerifyListener implements Response.Listener<NetResponseBean> {

	final PasswordRetake1Activity activity;

	/**
	 * The number the check was sent for, passed on under tel_string_extra to the next step.
	 */
	final String phone;

	PasswordRetake1VerifyListener(PasswordRetake1Activity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			Intent intent = new Intent(this.activity, PasswordRetake2Activity.class);
			intent.putExtra("tel_string_extra", this.phone);
			this.activity.startActivity(intent);
			// Finishing here takes the first step off the back stack, so back from step two skips
			// it.
			this.activity.finish();
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
