/*
 * Closes the add-point activity when the back view is clicked.
 */
package com.normevan.edog.ui;

import android.view.View;

class AddPointBackListener implements View.OnClickListener {
    final AddPointActivity activity;


    AddPointBackListener(AddPointActivity addPointActivity) {
        activity = addPointActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
