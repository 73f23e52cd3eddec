/*
 * Fills the add-point adapter from a records reply after the loading indicator is dismissed. The
 * adapter receives the response even on failure, and a succ other than 1 also toasts msg.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.AddRecordsSingleBean;

class AddPointRecordResponseListener implements Response.Listener<AddRecordsSingleBean> {
    final AddPointActivity activity;


    AddPointRecordResponseListener(AddPointActivity addPointActivity) {
        activity = addPointActivity;
    }

    @Override
    public void onResponse(AddRecordsSingleBean response) {
        activity.dismissLoading();
        activity.adapter.setRecords(response);
        if (response.succ != 1) {
            Toast toast = Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
