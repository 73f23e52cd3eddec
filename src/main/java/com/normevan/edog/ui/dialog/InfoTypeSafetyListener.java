/*
 * Handles a tap on InfoTypeDialog's safety option: it writes the second tab label into the
 * dialog's shared bean and reports the Safety type to the dialog's listener, if one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class InfoTypeSafetyListener implements View.OnClickListener {
    
    /**
     * The dialog owns the bean, tabLabels and listener that this class reads and writes.
     */
    final InfoTypeDialog dialog;

    InfoTypeSafetyListener(InfoTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Like the photo option, but with the second label and the Safety type. tabLabels needs at
        // least two entries.
        dialog.bean.type1 = dialog.tabLabels[1];
        // With no listener set, the bean is still updated, but nothing is notified.
        if(dialog.listener != null) {
            dialog.listener.onTypeSelected(AdapterDialogFragment.DialogType.Safety, dialog.bean);
        }
    }
}
