/*
 * Ignores every change: the checked state is neither stored nor sent anywhere.
 */
package com.normevan.edog.ui;

import android.widget.CompoundButton;

/**
 * The "default car" toggle of the form. The server keeps no default car: the drive screen takes
 * the first car of the list, so the choice changes nothing.
 */
class CarManageToggleListener implements CompoundButton.OnCheckedChangeListener {

	final CarManageActivity activity;

	CarManageToggleListener(CarManageActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both states lead to the same result, since the body is empty.
	 */
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	}
}
