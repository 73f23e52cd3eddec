/*
 * Dispatches each click on the registration screen by view id to a RegisterActivity action. The
 * actions cover back, send code, agreement toggle, protocol view, register submit, and the
 * province and city pickers. Ids outside these cases are ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class RegisterClickListener implements View.OnClickListener {

	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_view:
			this.activity.finish();
			break;
		case R.id.button_send_code:
			this.activity.sendCode();
			break;
		case R.id.register_cb_check:
			this.activity.toggleAgreement();
			break;
		case R.id.register_tv_protocol:
			// The protocol opens through a static helper that is given the activity and its
			// protocol field.
			RegisterActivity.showProtocol(this.activity, this.activity.protocol);
			break;
		case R.id.button_register:
			this.activity.submitRegister();
			break;
		case R.id.province_layout:
			this.activity.showProvinceDialog();
			break;
		case R.id.city_layout:
			// The city dialog is opened for the activity's current provinceIndex.
			this.activity.showCityDialog(this.activity.provinceIndex);
			break;
		}
	}
}
