/*
 * Forwards a tapped car-type row unchanged to the fragment's host listener and sends nothing while
 * that field is null; the dialog is not closed here.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class CarTypeItemListener implements AdapterView.OnItemClickListener {

    final CarTypeDialog fragment;

    CarTypeItemListener(CarTypeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listener != null) {
            fragment.listener.onCarTypeSelected(parent, view, position, id);
        }
    }
}
