/*
 * Sends clicks on the second recovery screen, by view id, to closing it or to
 * PasswordRetake2Activity.submitPassword.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Second recovery step: back closes, next submits the new password.
 */
class PasswordRetake2ClickListener implements View.OnClickListener {

	final PasswordRetake2Activity activity;

	PasswordRetake2ClickListener(PasswordRetake2Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A view whose id matches no case does nothing when clicked.
		switch (view.getId()) {
		case R.id.back_view:
			this.activity.finish();
			break;
		case R.id.button_next:
			this.activity.submitPassword();
			break;
		}
	}
}
