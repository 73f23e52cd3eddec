/*
 * Cancels the city picker's dialog when the car_dialog_cancel view is clicked, the same id the
 * shared picker layout uses for the car-type dialog; other ids are ignored.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.R;

class CitySelectCancelListener implements View.OnClickListener {

    final CityPickerDialog fragment;

    CitySelectCancelListener(CityPickerDialog fragment) {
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
