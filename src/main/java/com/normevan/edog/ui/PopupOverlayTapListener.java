/*
 * Adds no behaviour of its own; every tap runs the inherited MapPopupClickListener code.
 */
package com.normevan.edog.ui;

/**
 * A tap on the map's popup offers navigation to the place, as MapPopupClickListener.
 */
class PopupOverlayTapListener extends MapPopupClickListener {

	PopupOverlayTapListener(BaiduMapActivity activity) {
		super(activity);
	}
}
