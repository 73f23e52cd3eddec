/*
 * Runs on the main looper, so setBlackState(true) happens on the UI thread whichever thread sends
 * message 0. Any other message code is ignored.
 */
package com.normevan.edog.ui.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0: the idle time is up, the screen goes dark.
 */
class BlackStateHandler extends Handler {

	final PowerSavingLayout layout;

	BlackStateHandler(PowerSavingLayout layout) {
		super(Looper.getMainLooper());
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			layout.setBlackState(true);
		}
	}
}
