/*
 * Path helpers for downloads: choosing a cache directory, and taking a file name from a URL.
 */
package com.normevan.sdk.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

	private StorageUtil() {
	}

	/**
	 * Absolute path of the app's external cache directory, or of the internal cache directory
	 * when external storage is not available. No trailing separator.
	 */
	public static String getCachePath(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			// getExternalCacheDir returns null when shared storage is not available; the internal
			// cache is used instead.
			dir = context.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Last path segment of a URL, without query or fragment, e.g.
	 * "http://host/dl/edog.apk?v=2" gives "edog.apk".
	 */
	public static String getFileName(String url) {
		String path = url;
		// The query is cut before the fragment is looked for, so in "a?b#c" both parts go.
		int end = path.indexOf('?');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		end = path.indexOf('#');
		if (end >= 0) {
			path = path.substring(0, end);
		}
		// lastIndexOf gives -1 when there is no slash, so the whole rest is returned; a URL ending
		// in "/" gives an empty name.
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
