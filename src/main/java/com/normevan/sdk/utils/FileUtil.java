/*
 * Static package helpers: handing an APK file to the system installer, and asking the package
 * manager whether a package is installed.
 */
package com.normevan.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class FileUtil {

	private FileUtil() {
	}

	/** Hands the APK file to the system package installer. */
	public static void installApk(Context context, File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a context that is not an activity, such as the application, start the
		// installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** True if the package is installed on the device. */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Only a thrown NameNotFoundException marks the package as absent; the returned info
			// itself is not used.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
