/*
 * Callback for the three-button dialog; buttonId is the index of the pressed button, 0 to 2.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.model.AddDataBean;

/**
 * 三个按钮的对话框接口
 */
public interface ThreeButtonListener {
    
    public void onButtonClick(int dialogRequestCode, View view, int buttonId, AddDataBean dataBean);
    
}
