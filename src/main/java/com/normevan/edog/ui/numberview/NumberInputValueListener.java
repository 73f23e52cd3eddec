/*
 * Receives the current number when a validated entry is within the bounds.
 */
package com.normevan.edog.ui.numberview;

/*
 * 数字改变看监听
 */
public interface NumberInputValueListener {
    public void onValueChanged(int number);
}
