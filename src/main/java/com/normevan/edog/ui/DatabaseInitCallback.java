/*
 * The readiness callback may arrive off the main thread, so initTts is posted to the UI thread
 * before the splash goes on.
 */
package com.normevan.edog.ui;

import com.normevan.edog.sync.DatabaseReadyListener;

/**
 * The camera database is ready: the splash checks the voice next, on the main thread.
 */
class DatabaseInitCallback implements DatabaseReadyListener {

	final LogoActivity activity;

	DatabaseInitCallback(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDatabaseReady() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.initTts();
			}
		});
	}
}
