/*
 * Dispatches clicks on the map screen by view id. Search uses the activity's current city name,
 * which the location listener fills in from each fix. The navigation button always passes 1.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

/**
 * The map screen: search, back, the place popup and navigation.
 */
class MapClickListener implements View.OnClickListener {

	final BaiduMapActivity activity;

	MapClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.baidumap_search_btn_search:
			this.activity.searchPoi(this.activity.cityName);
			break;
		case R.id.header_back:
			this.activity.handleBack();
			break;
		case R.id.baidumap_search_popup_anchor:
			this.activity.showPopup();
			break;
		case R.id.baidumap_start_navigation:
			this.activity.navigate(1);
			break;
		}
	}
}
