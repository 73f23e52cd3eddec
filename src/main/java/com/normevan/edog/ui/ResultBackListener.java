/*
 * Closes the violation results screen on any click it is attached to.
 */
package com.normevan.edog.ui;

import android.view.View;

/**
 * Closes the violation results.
 */
class ResultBackListener implements View.OnClickListener {

	final CarViolationResultActivity activity;

	ResultBackListener(CarViolationResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
