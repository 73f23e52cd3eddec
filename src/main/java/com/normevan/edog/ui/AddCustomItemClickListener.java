/*
 * Opens AddCustomDetailActivity for the tapped list item, passing the item as an extra and waiting
 * for a result with request code 1.
 */
package com.normevan.edog.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.normevan.edog.model.AddRecordBean.AddDataInfo;

class AddCustomItemClickListener implements AdapterView.OnItemClickListener {
    final AddCustomActivity activity;

    AddCustomItemClickListener(AddCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AddCustomDetailActivity.class);
        // The cast expects the adapter's items to be AddDataInfo; any other item type throws
        // ClassCastException.
        AddDataInfo info = (AddDataInfo) parent.getAdapter().getItem(position);
        intent.putExtra("EXTRS_LOCATION_INFO", info);
        activity.startActivityForResult(intent, 1);
    }
}
