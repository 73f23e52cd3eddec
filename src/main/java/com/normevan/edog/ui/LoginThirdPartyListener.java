/*
 * Closes loading. On succ 1 it hands the user id and the application's current login type to the
 * shared phone sign-in path; otherwise it shows the server's reason as a toast.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.BaseApplication;
import com.normevan.edog.model.LoginBean;

/**
 * A QQ or Weibo sign-in the server accepted: as a phone sign-in, with the third-party login type.
 */
class LoginThirdPartyListener implements Response.Listener<LoginBean> {

	final LoginActivity activity;

	LoginThirdPartyListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onResponse(LoginBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			PhoneLoginSuccessListener.signedIn(this.activity, resp.u_id, BaseApplication.getInstance().loginType);
		} else {
			this.activity.showToastText(resp.reason);
		}
	}
}
