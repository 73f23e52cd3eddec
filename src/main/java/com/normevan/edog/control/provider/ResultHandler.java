/*
 * Passes message 0, whose obj is the parsed result, to the owner's callback. With no callback, the
 * result is dropped.
 */
package com.normevan.edog.control.provider;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	
	final FileLoader owner;
	
	ResultHandler(FileLoader loader) {
		owner = loader;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (owner.callback != null)
				owner.callback.onLoaded(msg.obj);
		}
	}

}
