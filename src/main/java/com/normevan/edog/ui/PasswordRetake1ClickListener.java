/*
 * Sends each click on the first password recovery screen, by view id, to closing it, asking for a
 * code or checking the code; the work itself stays in PasswordRetake1Activity.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * First recovery step: back closes, send code asks for a code, next verifies it.
 */
class PasswordRetake1ClickListener implements View.OnClickListener {

	final PasswordRetake1Activity activity;

	PasswordRetake1ClickListener(PasswordRetake1Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A view whose id matches no case does nothing when clicked.
		switch (view.getId()) {
		case R.id.back_view:
			this.activity.finish();
			break;
		case R.id.button_send_code:
			this.activity.requestCode();
			break;
		case R.id.button_next:
			this.activity.verifyCode();
			break;
		}
	}
}
