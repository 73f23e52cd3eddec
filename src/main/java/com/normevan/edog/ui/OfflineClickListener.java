/*
 * Dispatches by view id: back_view closes the screen, button_update asks the activity to check for
 * an update, and other ids are ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * Offline data: back, and looking for a newer data package.
 */
class OfflineClickListener implements View.OnClickListener {

	final OfflineActivity activity;

	OfflineClickListener(OfflineActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_view:
			this.activity.finish();
			break;
		case R.id.button_update:
			this.activity.checkUpdate();
			break;
		}
	}
}
