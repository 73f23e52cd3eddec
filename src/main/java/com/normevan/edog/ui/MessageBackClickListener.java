/*
 * Finishes the message screen on any click, whichever view the listener is set on.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Closes the messages.
 */
class MessageBackClickListener implements View.OnClickListener {

	final MessageActivity activity;

	MessageBackClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
