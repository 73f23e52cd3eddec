/*
 * Callback the GPS warning host implements; isTurnRight is true for the positive button.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.model.AddDataBean;

public interface GpsWarnListener {

    public void onWarnAction(View view, boolean isTurnRight, AddDataBean dataBean);
}
