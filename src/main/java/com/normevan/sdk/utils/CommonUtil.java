/*
 * Static helpers that check phone numbers and digit strings, format timestamps given in seconds or
 * milliseconds, and load images from the app's assets. loadDrawable is built on loadBitmap, which
 * opens the asset stream and closes it on every path.
 */
package com.normevan.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtil {

	/** Chinese mobile number: 11 digits starting with 1. */
	private static final Pattern PHONE_PATTERN = Pattern.compile("1\\d{10}");

	/** Timestamps below this are taken as seconds, larger ones as milliseconds. */
	private static final long SECONDS_LIMIT = 100000000000L;

	private CommonUtil() {
	}

	/** True for an 11-digit mobile number starting with 1. Null gives false. */
	public static boolean isPhoneNumber(String phone) {
		// matches needs the whole string to fit the pattern, so a 12-digit number or one with a
		// leading space gives false.
		return phone != null && PHONE_PATTERN.matcher(phone).matches();
	}

	/** True for a non-empty string made only of the digits 0-9. Null gives false. */
	public static boolean isDigits(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only ASCII 0-9 pass; a sign, a decimal point or a full-width digit gives false.
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Formats a timestamp as "yyyy-MM-dd HH:mm:ss" in the default time zone. Values below
	 * 100000000000 are taken as seconds (server times), larger ones as milliseconds.
	 */
	public static String formatTime(long time) {
		// For example, 1600000000 is below the limit and becomes 1600000000000 ms, while
		// 1600000000000 is already above the limit and is used as it is.
		long millis = time < SECONDS_LIMIT ? time * 1000 : time;
		// A new SimpleDateFormat is made on each call because that class is not thread-safe and
		// this method is static.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
	}

	/**
	 * Loads an image from the app's assets, e.g. "car_photo/3.png". Returns null if the asset is
	 * missing or cannot be decoded.
	 */
	public static Drawable loadDrawable(Context context, String assetPath) {
		Bitmap bitmap = loadBitmap(context, assetPath);
		// A null bitmap, from a missing asset or failed decoding, gives a null Drawable instead of
		// an empty one.
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Decodes an image from the app's assets, e.g. "car_photo/3.png". Returns null if the asset is
	 * missing or cannot be decoded.
	 */
	public static Bitmap loadBitmap(Context context, String assetPath) {
		InputStream is = null;
		try {
			is = context.getAssets().open(assetPath);
			// decodeStream returns null, not an exception, for data it cannot decode, and that
			// null is returned to the caller.
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// An error on close is ignored so it cannot replace the bitmap or null that is already
			// being returned.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
