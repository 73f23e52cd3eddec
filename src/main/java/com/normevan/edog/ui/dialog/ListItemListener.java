package com.normevan.edog.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * requestCode is the value given to newInstance, so one activity can serve several list dialogs.
 */
public interface ListItemListener {
    
    /**
     * 当列表中的项被点击时
     * @param requestCode 请求码
     * @param parent 点击项的父标签
     * @param view CLICK的view
     * @param position 选中项的位置
     * @param id the row id of the item that was clicked
     */
    public void onListItemClick(int requestCode, 
                              AdapterView<?> parent, 
                              View view, 
                              int position, 
                              long id);
}
