/*
 * Handles the reply to submitting a point. After loading is dismissed, a succ of 1 toasts success
 * and calls loadPoints to reload the points; any other value toasts the server's reason and does
 * no reload.
 */
package com.normevan.edog.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.normevan.edog.R;
import com.normevan.edog.model.NetResponseBean;

class AddPointSubmitResponseListener implements Response.Listener<NetResponseBean> {
    final AddPointActivity activity;

    AddPointSubmitResponseListener(AddPointActivity addPointActivity) {
        activity = addPointActivity;
    }

    @Override
    public void onResponse(NetResponseBean response) {
        activity.dismissLoading();

        if (response.succ == 1) {
            Toast.makeText(activity, R.string.add_success, Toast.LENGTH_SHORT)
                    .show();
            activity.loadPoints();
        } else {
            Toast.makeText(activity, response.reason, Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
