/*
 * Writes the switch state at once to prefs_need_push_boolean, the key the pull service reads
 * before each poll; the service stops when it reads false.
 */
package com.normevan.edog.ui;

import android.widget.CompoundButton;

import com.normevan.edog.prefs.Preferences;

/**
 * Stores whether pushed messages are wanted.
 */
class MessageSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final MessageActivity activity;

	MessageSwitchListener(MessageActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		Preferences.getInstance().put("prefs_need_push_boolean", isChecked);
	}
}
