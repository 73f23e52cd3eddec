/*
 * Runs on the main looper and moves the splash on through navigateNext. When the activity is
 * paused, it only sets needsJump, so the jump is made later.
 */
package com.normevan.edog.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.normevan.edog.R;

/**
 * Message 1 moves on from the splash, later if the splash is not in front; message 2 says the
 * voice could not start, then moves on.
 */
class LogoHandler extends Handler {

	final LogoActivity activity;

	LogoHandler(LogoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (this.activity.paused) {
				this.activity.needsJump = true;
			} else {
				this.activity.navigateNext();
			}
			break;
		case 2:
			Toast.makeText(this.activity, R.string.tts_init_failed, Toast.LENGTH_SHORT).show();
			// Goes on through message 1, so the paused check still applies after the failure
			// toast.
			sendEmptyMessage(1);
			break;
		}
	}
}
