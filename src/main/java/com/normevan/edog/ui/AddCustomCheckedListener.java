/*
 * Forwards a compound button's checked state to the activity's adapter: checking turns edit mode
 * on, unchecking turns it off.
 */
package com.normevan.edog.ui;

import android.widget.CompoundButton;

class AddCustomCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final AddCustomActivity activity;

	AddCustomCheckedListener(AddCustomActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.adapter.setEditMode(isChecked);
	}
}
