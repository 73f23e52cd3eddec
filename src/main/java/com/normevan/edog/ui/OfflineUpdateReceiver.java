/*
 * Reacts to the update service's finish broadcast, which is sent only after the new version, size
 * and date are stored.
 */
package com.normevan.edog.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.normevan.edog.R;

/**
 * The update service finished: the screen shows the stored package and can update again.
 */
class OfflineUpdateReceiver extends BroadcastReceiver {

	final OfflineActivity activity;

	OfflineUpdateReceiver(OfflineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reloaded first, so the fields below read the values the service just stored.
		this.activity.loadVersionInfo();
		this.activity.versionView.setText(this.activity.version);
		this.activity.sizeView.setText(this.activity.sizeText);
		this.activity.dateView.setText(this.activity.dateText);
		this.activity.statusView.setText(R.string.offline_data_updated);
		this.activity.updateButton.setEnabled(true);
		this.activity.updateButton.setText(R.string.offline_data_update);
	}
}
