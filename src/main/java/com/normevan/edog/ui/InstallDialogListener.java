/*
 * Whichever dialog button was pressed, it starts installing the helper's PACKAGE from its bundled
 * asset APK.
 */
package com.normevan.edog.ui;

import android.content.DialogInterface;

import com.normevan.edog.install.XunfeiTtsHelper;

/**
 * Installs the speech service from the app's assets.
 */
class InstallDialogListener implements DialogInterface.OnClickListener {

	final LogoActivity activity;

	InstallDialogListener(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.installPackage(this.activity, XunfeiTtsHelper.PACKAGE, XunfeiTtsHelper.ASSET_APK);
	}
}
