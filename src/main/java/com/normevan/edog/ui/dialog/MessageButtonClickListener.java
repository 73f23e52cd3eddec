/*
 * Routes clicks on MessageDialog's two buttons to the host's DialogClickListener, passing the
 * dialog's request code and tag bundle so one activity can tell several dialogs apart; which is 0
 * for the first button and 1 for the second, and the dialog is not closed here.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.R;

class MessageButtonClickListener implements View.OnClickListener {
    
    final MessageDialog dialog;

    MessageButtonClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_dialog_firstnbtn:
                dialog.listener.onMessageButtonClick(dialog.requestCode,v,0,dialog.tagBundle);
                break;
            case R.id.custom_dialog_secondnbtn:
                dialog.listener.onMessageButtonClick(dialog.requestCode,v,1,dialog.tagBundle);
                break;
        }
    }
}
