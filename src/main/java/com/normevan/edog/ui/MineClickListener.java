/*
 * Dispatches clicks by view id. The password row, the phone binding row and the two social account
 * rows call activity methods, and the rule row opens its screen directly.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;
import com.normevan.edog.util.ActivityLauncher;

/**
 * Routes clicks on the account screen; the car and profile rows open the setting screen for a
 * result, so that a save reloads the account.
 */
class MineClickListener implements View.OnClickListener {

	final MineActivity activity;

	MineClickListener(MineActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Ids not listed here are ignored.
		switch (view.getId()) {
		case R.id.layout_close:
			this.activity.finish();
			break;
		case R.id.layout_password:
			this.activity.openChangePwd();
			break;
		case R.id.layout_rule:
			ActivityLauncher.startActivity(this.activity, RuleActivity.class);
			break;
		case R.id.layout_phone_bind:
			this.activity.openPhoneBinding();
			break;
		case R.id.layout_qq:
			this.activity.bindQq();
			break;
		case R.id.layout_weibo:
			this.activity.bindWeibo();
			break;
		case R.id.layout_car_setting:
		case R.id.layout_basic_information:
			// Both rows open the same setting screen with request code 1, which the activity's
			// result handling has to match.
			ActivityLauncher.startActivityForResult(this.activity, MineSettingActivity.class, 1);
			break;
		}
	}
}
