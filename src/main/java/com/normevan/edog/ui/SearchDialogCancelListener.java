/*
 * Closes the place popup window on click and leaves the map and the picked place unchanged.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Closes the place popup.
 */
class SearchDialogCancelListener implements View.OnClickListener {

	final BaiduMapActivity activity;

	SearchDialogCancelListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// popupWindow must already be set on the activity, which it is once showPopup has run for
		// a picked place.
		this.activity.popupWindow.dismiss();
	}
}
