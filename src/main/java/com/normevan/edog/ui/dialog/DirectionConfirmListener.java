/*
 * On confirm, stores the direction name matching the checked radio button in the dialog's bean and
 * reports the bean through onDataSaved.
 */
package com.normevan.edog.ui.dialog;

import android.util.Log;
import android.view.View;

class DirectionConfirmListener implements View.OnClickListener {
    
    final DirectionDialog dialog;

    DirectionConfirmListener(DirectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("test", "保存");
        // The checked index picks from directionNames, so it must lie within that array's four
        // entries.
        dialog.dataBean.direction = dialog.directionNames[dialog.radioGroup.getCheckedIndex()];
        if ( dialog.listener != null ) {
            dialog.listener.onDataSaved(dialog.dataBean);
        }
        
    }
}
