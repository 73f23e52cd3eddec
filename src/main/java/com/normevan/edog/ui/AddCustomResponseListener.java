/*
 * Applies a records reply to the custom-add list. Loading is dismissed, and the adapter gets the
 * response even when it failed. A succ other than 1 also shows the reply's msg as a toast.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.AddRecordsSingleBean;

class AddCustomResponseListener implements Response.Listener<AddRecordsSingleBean> {
    final AddCustomActivity activity;


    AddCustomResponseListener(AddCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AddRecordsSingleBean response) {
        activity.dismissLoading();

        activity.adapter.setRecords(response);
        if (response.succ != 1) {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }

    }
}
