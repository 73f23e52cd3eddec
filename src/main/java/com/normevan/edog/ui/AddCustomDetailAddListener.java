/*
 * Opens the SimpleMain edit dialog on click, built from an AddDataBean that is converted from the
 * activity's current record info.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.ui.dialog.AdapterDialogFragment.DialogType;
import com.normevan.edog.util.CarResources;

class AddCustomDetailAddListener implements View.OnClickListener {
    final AddCustomDetailActivity activity;


    AddCustomDetailAddListener(AddCustomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // recordInfo is read at click time, so the dialog starts from whatever record the activity
        // holds at that moment.
        AddDataBean data = CarResources.toAddDataBean(activity.recordInfo);
        activity.showEditDialog(DialogType.SimpleMain, data);
    }
}
