/*
 * Turns a tapped point record into an AddDataBean and opens the SimpleMain edit dialog on it, so
 * that an existing point can be edited.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.AdapterView;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.AddRecordBean.AddDataInfo;
import com.normevan.edog.ui.dialog.AdapterDialogFragment.DialogType;

class AddPointItemClickListener implements AdapterView.OnItemClickListener {
    final AddPointActivity activity;


    AddPointItemClickListener(AddPointActivity addPointActivity) {
        activity = addPointActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddDataInfo info = (AddDataInfo) parent.getAdapter().getItem(position);
        AddDataBean data = new AddDataBean();
        // Only the id, position, offsets and angles come from the tapped record. type1, type2 and
        // name are set to empty strings rather than left null.
        data.id = Long.valueOf(info.id);
        data.type1 = "";
        data.type2 = "";
        data.name = "";
        // The record's latitude and longitude become the begin coordinates, and its diff values
        // are carried over as the offsets.
        data.begin_latitude = Double.valueOf(info.latitude);
        data.begin_longitude = Double.valueOf(info.longitude);
        data.diff_latitude = Double.valueOf(info.diff_latitude);
        data.diff_longitude = Double.valueOf(info.diff_longitude);
        data.begin_angle = info.begin_angle;
        data.end_angle = info.end_angle;
        //show dialog
        activity.showEditDialog(DialogType.SimpleMain, data);
    }
}
