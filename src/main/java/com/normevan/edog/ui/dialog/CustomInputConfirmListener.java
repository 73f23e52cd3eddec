/*
 * Passes the dialog's current input text to its TextInputListener, if one is set, then cancels the
 * dialog, so confirming closes it either way.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class CustomInputConfirmListener implements View.OnClickListener {
    
    final CustomInputDialog dialog;
    
    CustomInputConfirmListener(CustomInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if ( dialog.listener != null ) {
            dialog.listener.onTextEntered(dialog.inputField.getText().toString());
        }
        dialog.cancel();
    }

}
