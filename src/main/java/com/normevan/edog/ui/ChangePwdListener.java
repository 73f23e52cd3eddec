/*
 * Closes loading, then on succ 1 shows msg and finishes the screen; any other succ shows reason
 * and leaves the form open for another try.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

/**
 * A changed password closes the screen; a refusal shows the server's reason.
 */
class ChangePwdListener implements Response.Listener<NetResponseBean> {

	final ChangePwdActivity activity;

	ChangePwdListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			this.activity.showMessage(resp.msg);
			this.activity.finish();
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
