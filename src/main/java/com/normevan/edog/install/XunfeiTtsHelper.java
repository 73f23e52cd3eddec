package com.normevan.edog.install;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The iFlytek speech service, an app of its own that the voice needs.
 */
public class XunfeiTtsHelper {

	public static final String PACKAGE = "com.iflytek.speechcloud";

	/** The service's package as shipped in assets. */
	public static final String ASSET_APK = "SpeechService.apk";

	public static boolean isInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
