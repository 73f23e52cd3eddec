/*
 * Closes loading, then branches on succ: 1 shows the server's msg and reloads the user info; any
 * other value shows reason instead.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;

/**
 * The reply to binding a QQ account: the server's word, and the account reloads on success.
 */
class BindSuccessListener implements Response.Listener<NetResponseBean> {

	final MineActivity activity;

	BindSuccessListener(MineActivity activity) {
		this.activity = activity;
	}

	public void onResponse(NetResponseBean resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			this.activity.showMessage(resp.msg);
			this.activity.loadUserInfo();
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
