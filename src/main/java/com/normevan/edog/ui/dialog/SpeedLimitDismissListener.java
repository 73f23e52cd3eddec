/*
 * Cancels the SpeedLimitDialog it holds whenever the view it is set on, that dialog's cancel
 * button, is clicked.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class SpeedLimitDismissListener implements View.OnClickListener {
	final SpeedLimitDialog dialog;

	SpeedLimitDismissListener(SpeedLimitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
