/*
 * Callback fired after each button press: true means increase and false means decrease.
 */
package com.normevan.edog.ui.numberview;

/*
 * 数字自增或自减监听
 */
public interface NumberInputStepListener {
    public void onStep(boolean increase);
}
