/*
 * Checks whether the iFlytek speech service app is installed, by its package name.
 */
package com.normevan.edog.install;

import android.content.Context;

import com.normevan.sdk.utils.FileUtil;

/**
 * The iFlytek speech service, an app of its own that the voice needs.
 */
public class XunfeiTtsHelper {

	public static final String PACKAGE = "com.iflytek.speechcloud";

	/** The service's package as shipped in assets. */
	public static final String ASSET_APK = "SpeechService.apk";

	public static boolean isInstalled(Context context) {
		return FileUtil.isPackageInstalled(context, PACKAGE);
	}
}
