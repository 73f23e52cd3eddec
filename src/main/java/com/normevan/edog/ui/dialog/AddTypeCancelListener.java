/*
 * Closes the AddTypeDialog by cancelling it when its view, the dialog's cancel button, is clicked.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class AddTypeCancelListener implements View.OnClickListener {
    
    final AddTypeDialog dialog;
    
    AddTypeCancelListener(AddTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
