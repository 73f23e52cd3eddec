/*
 * Closes the owning detail activity when its back view is clicked. The listener changes no state
 * of its own first.
 */
package com.normevan.edog.ui;

import android.view.View;

class AddCustomDetailBackListener implements View.OnClickListener {
    final AddCustomDetailActivity activity;

    AddCustomDetailBackListener(AddCustomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
