/*
 * Static helpers that pass a tag and a message to android.util.Log at info, debug, error or
 * verbose level. The tag object is first turned into a string, and a null message becomes "null".
 */
package com.normevan.sdk.log;

import android.util.Log;

/**
 * Thin wrapper over {@link Log}. The tag may be a String, used as it is, or any other object,
 * whose class simple name becomes the tag.
 */
public class Logger {

	private Logger() {
	}

	public static void info(Object tag, String msg) {
		Log.i(toTag(tag), toMsg(msg));
	}

	public static void debug(Object tag, String msg) {
		Log.d(toTag(tag), toMsg(msg));
	}

	public static void error(Object tag, String msg) {
		Log.e(toTag(tag), toMsg(msg));
	}

	public static void verbose(Object tag, String msg) {
		Log.v(toTag(tag), toMsg(msg));
	}

	private static String toTag(Object tag) {
		if (tag instanceof String) {
			return (String) tag;
		}
		// A null tag gives the tag "null". Any other object gives its class's simple name, so
		// passing a MainActivity instance tags the line "MainActivity".
		return tag == null ? "null" : tag.getClass().getSimpleName();
	}

	/** Log rejects a null message, so it is logged as "null". */
	private static String toMsg(String msg) {
		return msg == null ? "null" : msg;
	}
}
