/*
 * Only gaining focus does anything: it asks the activity to show the keyboard, and losing focus
 * leaves the keyboard as it is.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * The keyboard comes up when the keyword field takes the focus.
 */
class KeywordFocusChangeListener implements View.OnFocusChangeListener {

	final BaiduMapActivity activity;

	KeywordFocusChangeListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			this.activity.toggleKeyboard(true);
		}
	}
}
