/*
 * Copies a toggle's checked state into the add-point adapter's edit mode: checked turns edit mode
 * on and unchecked turns it off.
 */
package com.normevan.edog.ui;

import android.widget.CompoundButton;

class AddPointCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AddPointActivity activity;

    AddPointCheckedListener(AddPointActivity addPointActivity) {
        activity = addPointActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.adapter.setEditMode(isChecked);
    }


}
