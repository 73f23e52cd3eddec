/*
 * Applies the increase and decrease buttons to the number in the fragment's text field. An empty
 * field is reset to 0 instead of being stepped.
 */
package com.normevan.edog.ui.numberview;

import android.util.Log;
import android.view.View;

import com.normevan.edog.R;

class NumberInputClickListener implements View.OnClickListener {
    final NumberInputFragment fragment;

    NumberInputClickListener(NumberInputFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Log.i("NumberView", "");
        String number = fragment.numberEditText.getText().toString();
        // With an empty field, the first tap only writes "0" and does not step, so it takes a
        // second tap to move the value.
        if (number == null || number.equals("")) {
            fragment.numberEditText.setText("0");
        } else {
            // Integer.valueOf throws NumberFormatException for text that is not a whole number
            // within int range.
            int num = Integer.valueOf(number);
            switch (v.getId()) {
                case R.id.increase_button:
                    fragment.increaseValue(num);
                    break;
                case R.id.decrease_button:
                    fragment.decreaseValue(num);
                    break;
            }
        }
    }
}
