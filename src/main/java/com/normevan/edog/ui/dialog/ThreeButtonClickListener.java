/*
 * Reports clicks on the three buttons to the host's ThreeButtonListener with the fragment's
 * request code and data bean, numbering button1, button2 and button3 as 0, 1 and 2; clicks from
 * other ids are ignored.
 */
package com.normevan.edog.ui.dialog;

import android.view.View;

import com.normevan.edog.R;

class ThreeButtonClickListener implements View.OnClickListener {
    
    final ThreeButtonDialogFragment fragment;
    
    ThreeButtonClickListener(ThreeButtonDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button1:
            fragment.listener.onButtonClick(fragment.requestCode, v, 0, fragment.dataBean);
            break;
        case R.id.button2:
            fragment.listener.onButtonClick(fragment.requestCode, v, 1, fragment.dataBean);
            break;
        case R.id.button3:
            fragment.listener.onButtonClick(fragment.requestCode, v, 2, fragment.dataBean);
            break;
        default:
            break;
        
        }
    }

}
