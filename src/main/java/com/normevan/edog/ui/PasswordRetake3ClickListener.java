/*
 * Closes the final recovery screen on any click it is attached to, whichever view was clicked.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Last recovery step: back and done both close it.
 */
class PasswordRetake3ClickListener implements View.OnClickListener {

	final PasswordRetake3Activity activity;

	PasswordRetake3ClickListener(PasswordRetake3Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
