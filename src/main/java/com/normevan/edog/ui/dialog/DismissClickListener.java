/*
 * Cancels the PhotoTypeDialog it holds whenever the view it is set on, that dialog's cancel
 * button, is clicked.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final PhotoTypeDialog dialog;

	DismissClickListener(PhotoTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
