/*
 * Cancels the DirectionDialog when clicked, so no direction is written into its data bean.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class DirectionCancelListener implements View.OnClickListener {
    
    final DirectionDialog dialog;
    
    DirectionCancelListener(DirectionDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
