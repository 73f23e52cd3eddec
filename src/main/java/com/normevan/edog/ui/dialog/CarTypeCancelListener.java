/*
 * Cancels CarTypeDialog's dialog when the view with id car_dialog_cancel is clicked; clicks from
 * any other view are ignored.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.R;

class CarTypeCancelListener implements View.OnClickListener {

    final CarTypeDialog fragment;

    CarTypeCancelListener(CarTypeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_dialog_cancel:
                fragment.getDialog().cancel();
                break;
        }
    }
}
