/*
 * Adds a local point record at the activity's last known location when submit is clicked. Until a
 * location exists, it shows a toast and adds nothing.
 */
package com.normevan.edog.ui;

import android.view.View;
import android.widget.Toast;

import com.normevan.edog.BaseApplication;
import com.normevan.edog.R;

class AddPointSubmitListener implements View.OnClickListener {
    final AddPointActivity activity;


    AddPointSubmitListener(AddPointActivity addPointActivity) {
        activity = addPointActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.lastLocation == null) {
            // 没有定位不能提交
            Toast.makeText(activity, R.string.get_location_slowly, Toast.LENGTH_SHORT).show();
            return;
        }
        String latitude = String.valueOf(activity.lastLocation.getLatitude());
        String longtitude = String.valueOf(activity.lastLocation.getLongitude());
        // The bearing is cut to whole degrees and used for both the begin and end angle, so a
        // bearing of 87.9 gives "87" for each.
        String begin_angle = "" + (int) activity.lastLocation.getBearing();
        String end_angle = "" + (int) activity.lastLocation.getBearing();
        // The coordinates are passed as decimal strings, and the user id comes from the
        // application singleton.
        activity.adapter.addLocalRecord(BaseApplication.getInstance().userId, latitude, longtitude, "0",
                "0", begin_angle, end_angle);
    }
}
