/*
 * Loads a record reply into the record screen. On a succ of 1, the adapter is filled, every group
 * is expanded and the header shows the score. Otherwise only msg is toasted and the list is left
 * as it was.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.model.AddRecordBean;

class AddRecordResponseListener
        implements
        Response.Listener<AddRecordBean> {

    final AddRecordActivity activity;

    AddRecordResponseListener(AddRecordActivity addRecordActivity) {
        activity = addRecordActivity;
    }

    @Override
    public void onResponse(AddRecordBean response) {
        activity.dismissLoading();
        if (response.succ == 1) {
            activity.recordAdapter.setRecords(response);
            // default expand
            for (int i = 0; i < activity.recordAdapter.getGroupCount(); i++) {
                activity.recordList.expandGroup(i);
            }
            // Adding "" turns the score into text, so setText gets a string and not a number.
            activity.headerText.setText(response.Score + "");
        } else {
            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
        }
    }

}
