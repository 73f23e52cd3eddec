/*
 * Moves announcements onto the main looper from whatever thread sends them; a what-1 message calls
 * the service's announce with its point and distance.
 */
package com.normevan.edog.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.normevan.edog.model.AddDataBean;

/**
 * Runs the service's announcements on the main thread: what 1 announces the point in obj at the
 * distance in arg1.
 */
class MessageHandler extends Handler {

	final GpsService service;

	MessageHandler(GpsService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what are dropped.
		if (msg.what == 1) {
			service.announce((AddDataBean) msg.obj, msg.arg1);
		}
	}
}
