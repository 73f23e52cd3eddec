/*
 * Whatever popup index is tapped, it calls showPopup on the activity, the same as a click on the
 * popup anchor.
 */
package com.normevan.edog.ui;

import com.baidu.mapapi.map.PopupClickListener;

/**
 * A tap on a place's popup offers navigation to it.
 */
class MapPopupClickListener implements PopupClickListener {

	final BaiduMapActivity activity;

	MapPopupClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickedPopup(int index) {
		this.activity.showPopup();
	}
}
