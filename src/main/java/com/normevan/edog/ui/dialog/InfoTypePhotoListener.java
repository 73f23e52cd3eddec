/*
 * Handles a tap on InfoTypeDialog's photo option: it writes the first tab label into the dialog's
 * shared bean and reports the Photo type to the dialog's listener, if one is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

class InfoTypePhotoListener implements View.OnClickListener {
    
    /**
     * The dialog owns the bean, tabLabels and listener that this class reads and writes.
     */
    final InfoTypeDialog dialog;

    InfoTypePhotoListener(InfoTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The label goes into the shared bean before notifying, so the listener reads the new
        // type1. tabLabels needs at least one entry.
        dialog.bean.type1 = dialog.tabLabels[0];
        // With no listener set, the bean is still updated, but nothing is notified.
        if(dialog.listener != null) {
            dialog.listener.onTypeSelected(AdapterDialogFragment.DialogType.Photo, dialog.bean);
        }
    }
}
