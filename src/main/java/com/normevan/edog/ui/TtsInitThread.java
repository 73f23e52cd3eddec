/*
 * Creates the TtsManager instance on a background thread so the splash screen stays responsive. A
 * RuntimeException during creation calls LogoActivity.onTtsInitFailed.
 */
package com.normevan.edog.ui;

import com.normevan.edog.control.tts.TtsManager;

/**
 * Starts the voice off the main thread; a failure takes the splash's failure path.
 */
class TtsInitThread extends Thread {

	final LogoActivity activity;

	TtsInitThread(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			TtsManager.getInstance(this.activity.getApplicationContext());
		} catch (RuntimeException e) {
			this.activity.onTtsInitFailed();
		}
	}
}
