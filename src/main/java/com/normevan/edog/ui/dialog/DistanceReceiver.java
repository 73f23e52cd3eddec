/*
 * Takes the extra_distance_string extra from each distance broadcast while the GPS warning
 * fragment is visible, refreshes its distance view and stores the value back into its arguments,
 * which onCreate rereads if the fragment is recreated.
 */
package com.normevan.edog.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DistanceReceiver extends BroadcastReceiver {
    
    final GpsWarnDialogFragment fragment;
    
    DistanceReceiver(GpsWarnDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ( fragment.isVisible() ) {
            fragment.distance = intent.getStringExtra("extra_distance_string");
            fragment.getArguments().putString("distance", fragment.distance);
            fragment.distanceView.setText(fragment.distance);
        }
    }

}
