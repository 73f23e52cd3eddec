/*
 * Closes the owning AddCustomActivity when its cancel view is clicked, with no checks.
 */
package com.normevan.edog.ui;

import android.view.View;

class AddCustomCancelListener implements View.OnClickListener {

	final AddCustomActivity activity;

	AddCustomCancelListener(AddCustomActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.finish();
	}
}
