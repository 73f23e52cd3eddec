/*
 * Forwards clicks on the warning's two buttons to the host's GpsWarnListener. The positive button
 * reports true and the contrary button false, each with the fragment's data bean; other views are
 * ignored.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.R;

class GpsWarnClickListener implements View.OnClickListener {

    final GpsWarnDialogFragment fragment;
    
    GpsWarnClickListener(GpsWarnDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.positive:
            fragment.listener.onWarnAction(v, true, fragment.dataBean);
            break;
        case R.id.contrary:
            fragment.listener.onWarnAction(v, false, fragment.dataBean);
            break;

        default:
            break;
        }
    }

}
