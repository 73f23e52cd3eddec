package com.normevan.edog.ui.dialog;

/**
 * 文本输入接口
 *
 */
public interface TextInputListener {

    /**
     * 当输入的文本确定后调用
     * @param text 输入的文本
     */
    public void onTextEntered(String text);
}
