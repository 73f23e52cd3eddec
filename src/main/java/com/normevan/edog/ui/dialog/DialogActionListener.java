package com.normevan.edog.ui.dialog;

import com.normevan.edog.model.AddDataBean;

/**
 * 对话框选择接口
 * 
 */
public interface DialogActionListener {
    
    /**
     * 选中了类型
     * @param type 选择的类型
     * @param dataBean 当前的AddDataBean对象
     */
    public void onTypeSelected(AdapterDialogFragment.DialogType type, AddDataBean dataBean);
    
    /**
     * 保存所有信息
     * @param dataBean 当前的AddDataBean对象
     */
    public void onDataSaved(AddDataBean dataBean);
}
