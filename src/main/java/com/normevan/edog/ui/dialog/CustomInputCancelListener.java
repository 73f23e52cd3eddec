/*
 * Cancels the CustomInputDialog when clicked, closing it without passing the typed text to any
 * TextInputListener.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class CustomInputCancelListener implements View.OnClickListener {
    
    final CustomInputDialog dialog;
    
    CustomInputCancelListener(CustomInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
