/*
 * Cancels the given InfoTypeDialog on any click, whatever view was clicked.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class SimpleMainCancelListener implements View.OnClickListener {

    final InfoTypeDialog dialog;

    SimpleMainCancelListener(InfoTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
