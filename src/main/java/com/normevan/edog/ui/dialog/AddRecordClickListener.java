/*
 * Opens AddRecordActivity when its view is clicked, launching it through ActivityLauncher with the
 * dialog's context; the dialog itself is not closed here.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.ui.AddRecordActivity;
import com.normevan.edog.util.ActivityLauncher;

class AddRecordClickListener implements View.OnClickListener {

    final AddTypeDialog dialog;
    
    AddRecordClickListener(AddTypeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(dialog.getContext(), AddRecordActivity.class);
    }

}
