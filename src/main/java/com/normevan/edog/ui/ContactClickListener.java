/*
 * Holds a plain Activity so several screens can share it; clicks on any view other than
 * action_back do nothing.
 */
package com.normevan.edog.ui;

import android.app.Activity;
import android.view.View;

import com.normevan.edog.R;

/**
 * The back button closes the screen (contact us, company information).
 */
class ContactClickListener implements View.OnClickListener {

	final Activity activity;

	ContactClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (view.getId() == R.id.action_back) {
			this.activity.finish();
		}
	}
}
