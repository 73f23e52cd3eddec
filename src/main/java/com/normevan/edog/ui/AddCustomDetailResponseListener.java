/*
 * Handles the reply to adding a custom detail. Loading is always dismissed first. A succ of
 * exactly 1 toasts success, reports RESULT_OK and closes the screen; any other value toasts the
 * server's reason and leaves the screen open.
 */
package com.normevan.edog.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.R;
import com.normevan.edog.model.NetResponseBean;

class AddCustomDetailResponseListener implements Response.Listener<NetResponseBean> {
    final AddCustomDetailActivity activity;

    AddCustomDetailResponseListener(AddCustomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetResponseBean response) {
        activity.dismissLoading();
        if (response.succ == 1) {
            Toast.makeText(activity, R.string.add_success, Toast.LENGTH_SHORT).show();
            // The result is set before finish so that the activity that started this one for a
            // result receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, response.reason, Toast.LENGTH_SHORT).show();
        }

    }
}
