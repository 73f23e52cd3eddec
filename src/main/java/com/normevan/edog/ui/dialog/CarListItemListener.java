package com.normevan.edog.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback that CarTypeDialog's host activity implements to receive the tapped car-type row.
 */
public interface CarListItemListener {

    public void onCarTypeSelected(AdapterView<?> adapterView, View view, int position, long id);

}
