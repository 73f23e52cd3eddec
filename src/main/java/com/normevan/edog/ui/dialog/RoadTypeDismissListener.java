/*
 * Cancels the RoadTypeDialog it holds whenever the view it is set on, that dialog's cancel button,
 * is clicked.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class RoadTypeDismissListener implements View.OnClickListener {
	final RoadTypeDialog dialog;

	RoadTypeDismissListener(RoadTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
