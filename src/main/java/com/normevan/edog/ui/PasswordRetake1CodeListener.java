/*
 * Ends the loading state when the code request returns, then shows one line of server text chosen
 * by the succ flag.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

/**
 * The reply to the verify code request: the server's message, or its reason on failure.
 */
class PasswordRetake1CodeListener implements Response.Listener<NetResponseBean> {

	final PasswordRetake1Activity activity;

	PasswordRetake1CodeListener(PasswordRetake1Activity activity) {
		this.activity = activity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		// Only succ equal to 1 counts as success and shows msg; any other value, such as 0, shows
		// reason instead.
		this.activity.showMessage(resp.succ == 1 ? resp.msg : resp.reason);
	}
}
