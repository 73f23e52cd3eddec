/*
 * Sends clicks from the map screen's buttons by view id: back and locate call activity methods,
 * and the zoom buttons step the map controller in or out. Any other id is ignored.
 */
package com.normevan.edog.ui;

import android.view.View;

import com.normevan.edog.R;

class BaiduMapClickListener implements View.OnClickListener {

    final BaiduMapActivity activity;

    BaiduMapClickListener(BaiduMapActivity baiduMapActivity) {
        activity = baiduMapActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_back_button: {
                activity.handleBack();
            }
            break;
            case R.id.location_button: {
                activity.locate();
            }
            break;
            case R.id.zoomIn_button: {
                activity.mapController.zoomIn();
            }
            break;
            case R.id.zoomOut_button: {
                activity.mapController.zoomOut();
            }
            break;
        }

    }
}
