/*
 * Routes clicks on the phone binding screen by view id. Back closes the activity, submit calls
 * bindPhone and the get code button calls sendCode; other ids are ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class PhoneBindingClickListener implements View.OnClickListener {

	final PhoneBindingActivity activity;

	PhoneBindingClickListener(PhoneBindingActivity phoneBindingActivity) {
		this.activity = phoneBindingActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_view:
			activity.finish();
			break;
		case R.id.button_submit:
			activity.bindPhone();
			break;
		case R.id.button_get_code:
			activity.sendCode();
			break;
		}
	}
}
