/*
 * Wraps the app's private SharedPreferences file under one name, with typed getters and put
 * methods that write through apply. getInstance builds a new wrapper on each call from the
 * application object, so BaseApplication.onCreate must have run; all wrappers read and write the
 * same store.
 */
package com.normevan.edog.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.normevan.edog.BaseApplication;

/**
 * The app's settings and saved state, one SharedPreferences file.
 */
public class Preferences {

	private final SharedPreferences prefs;

	private Preferences(Context context) {
		// MODE_PRIVATE: only this app can read the file.
		prefs = context.getSharedPreferences("edog_prefs", Context.MODE_PRIVATE);
	}

	/** A view of the store of the running application; the platform keeps one store per file. */
	public static Preferences getInstance() {
		return new Preferences(BaseApplication.getInstance());
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	/**
	 * The get overloads pick the type from the default value's type, so get(key, 0) reads an int
	 * and get(key, 0L) reads a long.
	 */
	public String get(String key, String defValue) {
		return getString(key, defValue);
	}

	public boolean get(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	public int get(String key, int defValue) {
		return getInt(key, defValue);
	}

	public long get(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public float get(String key, float defValue) {
		return prefs.getFloat(key, defValue);
	}

	public void put(String key, String value) {
		// apply updates the in-memory store at once and writes the file in the background, so a
		// read right after sees the new value.
		prefs.edit().putString(key, value).apply();
	}

	public void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public void put(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void put(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public void put(String key, float value) {
		prefs.edit().putFloat(key, value).apply();
	}

	public void putInt(String key, int value) {
		put(key, value);
	}
}
