/*
 * Re-enables RegisterActivity's send code button when run; since it touches a view, it must run on
 * the UI thread.
 */
package com.normevan.edog.ui;

class RegisterEnableRunnable implements Runnable {

	final RegisterActivity activity;

	RegisterEnableRunnable(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	public void run() {
		this.activity.sendCodeButton.setEnabled(true);
	}
}
