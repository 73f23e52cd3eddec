/*
 * Cancels the list fragment's dialog when the view with id cancel_button is clicked; clicks from
 * any other view are ignored.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.R;

class ListCancelClickListener implements View.OnClickListener {

    final ListDialogFragment fragment;
    
    ListCancelClickListener(ListDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_button:
            fragment.getDialog().cancel();
            break;
        }
    }

}
