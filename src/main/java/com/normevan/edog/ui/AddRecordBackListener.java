/*
 * Closes the add-record activity when the back view is clicked.
 */
package com.normevan.edog.ui;

import android.view.View;

class AddRecordBackListener implements View.OnClickListener {

    final AddRecordActivity activity;

    AddRecordBackListener(AddRecordActivity addRecordActivity) {
        activity = addRecordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
