/*
 * Hands every click, on whatever view it is set, to the activity's locate method.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Centres the map on my location again.
 */
class MapLocateClickListener implements View.OnClickListener {

	final BaiduMapActivity activity;

	MapLocateClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.locate();
	}
}
