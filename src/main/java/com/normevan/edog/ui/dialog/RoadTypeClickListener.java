/*
 * Reads the tapped option's tag as an index, stores that option's label as the bean's type, and
 * reports the bean with DialogType.Direction to the dialog's listener if one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class RoadTypeClickListener implements View.OnClickListener {
	final RoadTypeDialog dialog;

	RoadTypeClickListener(RoadTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		dialog.bean.type = dialog.optionLabels[pos];
		if (dialog.listener != null) {
			dialog.listener.onTypeSelected(
					AdapterDialogFragment.DialogType.Direction, dialog.bean);
		}
	}
}
