/*
 * Checks that the broadcast reports an installed package and that the package name, taken from the
 * data URI, matches the helper's PACKAGE. Only then does it send message 1 to the splash handler.
 */
package com.normevan.edog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.normevan.edog.install.XunfeiTtsHelper;

/**
 * The speech service was installed: the splash moves on.
 */
class PackageReceiver extends BroadcastReceiver {

	final LogoActivity activity;

	PackageReceiver(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null
				&& XunfeiTtsHelper.PACKAGE.equals(intent.getData().getSchemeSpecificPart())) {
			this.activity.jumpHandler.sendEmptyMessage(1);
		}
	}
}
