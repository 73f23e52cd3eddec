/*
 * Sends clicks on the change password screen, by view id, to closing it or to
 * ChangePwdActivity.submitPasswordChange.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Change password: back closes, save submits.
 */
class PwdClickListener implements View.OnClickListener {

	final ChangePwdActivity activity;

	PwdClickListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A view whose id matches no case does nothing when clicked.
		switch (view.getId()) {
		case R.id.action_back:
			this.activity.finish();
			break;
		case R.id.action_save:
			this.activity.submitPasswordChange();
			break;
		}
	}
}
