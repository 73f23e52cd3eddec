package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's listener of taps on a popup.
 */
public interface PopupClickListener {

	void onClickedPopup(int index);
}
