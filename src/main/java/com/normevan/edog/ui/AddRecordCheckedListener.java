/*
 * Copies a toggle's checked state into the record adapter's edit mode: checked turns editing on
 * and unchecked turns it off.
 */
package com.normevan.edog.ui;

import android.widget.CompoundButton;

class AddRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AddRecordActivity activity;

    AddRecordCheckedListener(AddRecordActivity addRecordActivity) {
        activity = addRecordActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.recordAdapter.setEditMode(isChecked);
    }
}
