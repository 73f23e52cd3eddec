/*
 * Handles the reply to a settings save for any screen built on BaseActivity. Success sets
 * RESULT_OK and closes the screen; a refusal leaves it open and shows the reason.
 */
package com.normevan.edog.ui;

import android.app.Activity;

import com.android.volley.Response;
import com.normevan.edog.BaseActivity;
import com.normevan.edog.model.NetResponseBean;

/**
 * A saved setting closes the screen with RESULT_OK; a refusal shows the server's reason.
 */
class SettingSubmitCallback<T extends NetResponseBean> implements Response.Listener<T> {

	/**
	 * Typed as BaseActivity, so any screen with dismissLoading and showMessage can use this
	 * callback.
	 */
	final BaseActivity activity;

	SettingSubmitCallback(BaseActivity activity) {
		this.activity = activity;
	}

	public void onResponse(T resp) {
		this.activity.dismissLoading();
		if (resp.succ == 1) {
			// RESULT_OK lets the screen that started this one tell a save from a plain close,
			// which leaves the default result.
			this.activity.setResult(Activity.RESULT_OK);
			this.activity.finish();
		} else {
			this.activity.showMessage(resp.reason);
		}
	}
}
