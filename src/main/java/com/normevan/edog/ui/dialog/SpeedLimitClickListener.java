/*
 * Reads the tapped option's tag as an index, writes the matching speed from speedValues into the
 * bean's rate_limiting, and reports the bean to the dialog's listener if one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class SpeedLimitClickListener implements View.OnClickListener {
	final SpeedLimitDialog dialog;

	SpeedLimitClickListener(SpeedLimitDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		dialog.bean.rate_limiting = dialog.speedValues[pos];
		if (dialog.listener != null) {
			dialog.listener.onTypeSelected(
					AdapterDialogFragment.DialogType.Direction, dialog.bean);
		}
	}
}
