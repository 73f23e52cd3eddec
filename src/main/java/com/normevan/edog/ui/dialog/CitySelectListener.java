/*
 * Callback for a row picked in CityPickerDialog, with the level telling province picks from city
 * picks.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Implemented by activities hosting CityPickerDialog. Level 0 is a province pick; level 1 is a
 * city pick within the given province.
 */
public interface CitySelectListener {

    /**
     * The first four arguments are the usual AdapterView item click arguments for the picked row.
     */
    public void onCitySelected(AdapterView<?> adapterView, View view, int position, long id, int level, String province);

}
