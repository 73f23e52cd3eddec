/*
 * Compares the server's version number with the installed versionCode, and offers an update only
 * when the check succeeded and the server's number is higher.
 */
package com.normevan.edog.ui;

import com.android.volley.Response;
import com.normevan.edog.R;
import com.normevan.edog.model.VersionCheckBean;

/**
 * A newer version than the installed one is offered for download; otherwise this one is the latest.
 */
class VersionCheckListener implements Response.Listener<VersionCheckBean> {

	final AboutActivity activity;

	VersionCheckListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onResponse(VersionCheckBean resp) {
		this.activity.dismissLoading();
		// With server 12 and installed 11 the update dialog opens; a tie such as 12 and 12, or a
		// succ other than 1, shows version_latest instead.
		if (resp.succ == 1 && resp.v_versionID > this.activity.versionCode) {
			this.activity.showUpdateDialog(resp);
		} else {
			this.activity.showToast(R.string.version_latest);
		}
	}
}
