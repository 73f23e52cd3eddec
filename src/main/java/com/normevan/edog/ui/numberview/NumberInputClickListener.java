package com.normevan.edog.ui.numberview;

import android.util.Log;
import android.view.View;

import com.normevan.edog.R;

class NumberInputClickListener implements View.OnClickListener {
    final NumberInputFragment numberView;

    NumberInputClickListener(NumberInputFragment numberInputFragment) {
        numberView = numberInputFragment;
    }


    @Override
    public void onClick(View v) {
        Log.i("NumberView", "");
        String number = numberView.numberEditText.getText().toString();
        if (number == null || number.equals("")) {
            numberView.numberEditText.setText("0");
        } else {
            int num = Integer.valueOf(number);
            switch (v.getId()) {
                case R.id.increase_button:
                    numberView.increaseValue(num);
                    break;
                case R.id.decrease_button:
                    numberView.decreaseValue(num);
                    break;
            }
        }
    }
}
