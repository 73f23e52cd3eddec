/*
 * Finishes the introduction screen on any click, whichever view it is set on.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Closes the introduction page.
 */
class IntroduceClickListener implements View.OnClickListener {

	final IntroduceActivity activity;

	IntroduceClickListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
