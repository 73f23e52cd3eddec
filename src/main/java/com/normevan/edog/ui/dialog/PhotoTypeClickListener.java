/*
 * Reads the tapped option's tag as an index, stores that option's label as the bean's type, and
 * reports the bean to the dialog's listener if one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class PhotoTypeClickListener implements View.OnClickListener {
	final PhotoTypeDialog dialog;

	PhotoTypeClickListener(PhotoTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int pos = (Integer) v.getTag();
		dialog.bean.type = dialog.optionLabels[pos];
		if (dialog.listener != null) {
			dialog.listener.onTypeSelected(
					AdapterDialogFragment.DialogType.PhotoFlishling,
					dialog.bean);
		}
	}
}
