/*
 * Sets the bean's type1 to the first entry of typeNames, then reports a Photo selection and the
 * bean to the dialog's listener when one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class PhotoOptionListener implements View.OnClickListener {
    
    final AddTypeDialog dialog;
    
    PhotoOptionListener(AddTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dataBean.type1 = dialog.typeNames[0];
        if ( dialog.listener != null ) {
            dialog.listener.onTypeSelected(AdapterDialogFragment.DialogType.Photo, dialog.dataBean);
        }
    }

}
