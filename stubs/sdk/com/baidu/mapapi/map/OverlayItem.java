package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's marked point: where, a title and a snippet.
 */
public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	/**
	 * Stored but never returned in this stub, unlike the SDK's OverlayItem, which has getSnippet.
	 */
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}
}
