/*
 * On click, opens a CustomInputDialog. Its entered text goes to an AddCustomInputListener built
 * from this listener, which reaches the activity through its activity field.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.ui.dialog.CustomInputDialog;

class AddCustomSubmitClickListener implements View.OnClickListener {

	final AddCustomActivity activity;

	AddCustomSubmitClickListener(AddCustomActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		CustomInputDialog customInputDialog = new CustomInputDialog(this.activity);
		customInputDialog.setInputListener(new AddCustomInputListener(this));
		customInputDialog.show();
	}
}
