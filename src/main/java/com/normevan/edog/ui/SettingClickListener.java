/*
 * Sends clicks on the nickname and car setting screen, by view id, to closing it or to
 * MineSettingActivity.submitSetting.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Nickname and car setting: close, or save.
 */
class SettingClickListener implements View.OnClickListener {

	final MineSettingActivity activity;

	SettingClickListener(MineSettingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A view whose id matches no case does nothing when clicked.
		switch (view.getId()) {
		case R.id.layout_close:
			this.activity.finish();
			break;
		case R.id.layout_save:
			this.activity.submitSetting();
			break;
		}
	}
}
