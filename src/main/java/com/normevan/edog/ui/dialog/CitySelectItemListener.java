/*
 * Passes each tapped row to the host's CitySelectListener together with the fragment's level and
 * province, so the host can tell a province choice (level 0, null province) from a city choice;
 * skipped while no listener is set.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class CitySelectItemListener implements AdapterView.OnItemClickListener {

    final CityPickerDialog fragment;

    CitySelectItemListener(CityPickerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listener != null) {
            fragment.listener.onCitySelected(parent, view, position, id, fragment.level, fragment.province);
        }
    }
}
