/*
 * Hides the keyboard on every touch event and returns false, so the list still scrolls and handles
 * taps.
 */
package com.normevan.edog.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search results hides the keyboard; the touch goes on to the list.
 */
class MapTouchListener implements View.OnTouchListener {

	final BaiduMapActivity activity;

	MapTouchListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		this.activity.toggleKeyboard(false);
		return false;
	}
}
