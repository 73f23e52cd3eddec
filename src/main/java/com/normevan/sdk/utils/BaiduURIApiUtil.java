/*
 * Builds the same route query in two forms: a web address on the Baidu map API, and an intent URI
 * for the Baidu Map app. Both use buildQuery, which puts the origin, the destination, fixed
 * display names and the travel mode into one query string. The web form adds output=html and the
 * source tag.
 */
package com.normevan.sdk.utils;

/**
 * Builds Baidu Map direction URIs. Coordinates are latitude/longitude in degrees.
 */
public class BaiduURIApiUtil {

	private static final String ORIGIN_NAME = "我的位置";
	private static final String DESTINATION_NAME = "目的地";
	private static final String SRC = "normevan|edog";

	/** Travel mode of a direction query. */
	public enum DirectionMode {
		WALKING("walking"), DRIVING("driving");

		private final String value;

		DirectionMode(String value) {
			this.value = value;
		}

		/** The mode parameter value, e.g. "driving". */
		public String getValue() {
			return value;
		}
	}

	private BaiduURIApiUtil() {
	}

	/** Web URI that shows the route in a browser (output=html). */
	public static String buildWebUri(double originLat, double originLng, double destLat, double destLng,
			DirectionMode mode) {
		return "http://api.map.baidu.com/direction?" + buildQuery(originLat, originLng, destLat, destLng, mode)
				+ "&output=html&src=" + SRC;
	}

	/** Intent URI, for Intent.parseUri, that opens the route in the Baidu Map app. */
	public static String buildIntentUri(double originLat, double originLng, double destLat, double destLng,
			DirectionMode mode) {
		// The part after # names the bdapp scheme and the Baidu Map package, so Intent.parseUri
		// gives an intent aimed at that app only.
		return "intent://map/direction?" + buildQuery(originLat, originLng, destLat, destLng, mode)
				+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
	}

	private static String buildQuery(double originLat, double originLng, double destLat, double destLng,
			DirectionMode mode) {
		// Coordinates are joined with Double.toString, which ignores the locale. For example,
		// origin 30.5, 120.1 with DRIVING gives "origin=latlng:30.5,120.1|name:" followed by the
		// origin name, and ends with "&mode=driving". Names and separators are not URL-encoded
		// here.
		return "origin=latlng:" + originLat + "," + originLng + "|name:" + ORIGIN_NAME
				+ "&destination=latlng:" + destLat + "," + destLng + "|name:" + DESTINATION_NAME
				+ "&mode=" + mode.getValue();
	}
}
