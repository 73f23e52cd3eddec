/*
 * Logs a fixed line through Logger whenever a points reply arrives. The reply's content and succ
 * value are not checked, and the activity is untouched.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.model.NetResponseBean;
import com.normevan.sdk.log.Logger;

class SharePointsResponseListener implements Response.Listener<NetResponseBean> {

	final ShareActivity activity;

	SharePointsResponseListener(ShareActivity activity) {
		this.activity = activity;
	}

	public void onResponse(NetResponseBean resp) {
		Logger.error(this, "积分添加成功");
	}
}
