/*
 * Static helpers around platform services: reading the app's own package info, checking whether
 * GPS is on, opening the location settings, and finding a running service by class name. Each
 * looks up its service through the passed context. A service that is unavailable, or a lookup that
 * fails, gives null or false instead of an exception.
 */
package com.normevan.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.List;

public class AppUtils {

	private AppUtils() {
	}

	/** Package info of the calling app, or null if it cannot be read. */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** True if the GPS location provider is enabled. */
	public static boolean isGpsOpen(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A null LocationManager is reported as GPS off instead of failing.
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Opens the system location settings screen; the result comes back with requestCode. */
	public static void openGpsSettings(Activity activity, int requestCode) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The activity gets onActivityResult with this requestCode when the settings screen
		// closes.
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * True if a service with the given fully qualified class name is running. Since API 26 only
	 * the app's own services are reported.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		// Integer.MAX_VALUE asks for every running service, not just the first few.
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			// The match is exact on the full component class name, so a simple name alone such as
			// "GpsService" never matches.
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
