/*
 * Sets the bean's type1 to the second entry of typeNames, then reports a Safety selection and the
 * bean to the dialog's listener when one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class SafetyOptionListener implements View.OnClickListener {
    
    final AddTypeDialog dialog;
    
    SafetyOptionListener(AddTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dataBean.type1 = dialog.typeNames[1];
        if ( dialog.listener != null ) {
            dialog.listener.onTypeSelected(AdapterDialogFragment.DialogType.Safety, dialog.dataBean);
        }

    }

}
