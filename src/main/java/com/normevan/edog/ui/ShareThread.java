/*
 * Runs ShareActivity.doShare on a separate thread once start is called, off the UI thread.
 */
package com.normevan.edog.ui;

class ShareThread extends Thread {

	final ShareActivity activity;

	ShareThread(ShareActivity shareActivity) {
		this.activity = shareActivity;
	}

	public void run() {
		this.activity.doShare();
	}
}
