/*
 * Closes the place popup and asks BaiduMapActivity to navigate to the picked place.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Navigation to the picked place: the popup closes and the directions open.
 */
class SearchDialogConfirmListener implements View.OnClickListener {

	final BaiduMapActivity activity;

	SearchDialogConfirmListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The popup is closed before navigate runs, so it does not stay above whatever the
		// navigation opens.
		this.activity.popupWindow.dismiss();
		this.activity.navigate(1);
	}
}
