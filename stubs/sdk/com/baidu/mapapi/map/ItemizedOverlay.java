package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's layer of marked points; a tap on one calls onTap.
 */
public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

	private final ArrayList<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(T item) {
		items.add(item);
	}

	public T getItem(int index) {
		return items.get(index);
	}

	/**
	 * Nothing in this stub calls onTap; in the SDK a tap on a drawn item does.
	 */
	protected boolean onTap(int index) {
		return false;
	}
}
