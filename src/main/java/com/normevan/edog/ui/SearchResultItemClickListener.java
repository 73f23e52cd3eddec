/*
 * Handles a tap on a place search result. It stores the picked MKPoiInfo on BaiduMapActivity,
 * hides the result list and the keyboard, marks the place, centres the map on it and fills the
 * name and address popup.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.MKPoiInfo;

/**
 * A picked place is marked on the map with its name, and offered for navigation.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final BaiduMapActivity activity;

	SearchResultItemClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MKPoiInfo poi = (MKPoiInfo) parent.getAdapter().getItem(position);
		// Stored first, so later steps such as the popup's navigate action use this place.
		this.activity.selectedPoi = poi;
		this.activity.resultPanel.setVisibility(View.GONE);
		this.activity.toggleKeyboard(false);
		this.activity.showMarker(poi.pt, poi.name);
		this.activity.popupTextView.setText(poi.name);
		// The map overlay popup carries the name at the place's point; the offset argument is
		// passed as given.
		this.activity.popupOverlay.showPopup(this.activity.popupTextView, poi.pt, 32);
		this.activity.mapController.animateTo(poi.pt);
		this.activity.popupTitleText.setText(poi.name);
		this.activity.popupAddressText.setText(poi.address);
		this.activity.showPopup();
	}
}
